package com.wuhenzhizao.sku.bean;

/**
 * One picked attribute: the row's name as key and the chip's text as value.
 */
public class SkuAttribute {
  private String key;
  private String value;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}

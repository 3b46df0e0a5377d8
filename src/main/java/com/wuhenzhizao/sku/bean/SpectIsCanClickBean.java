/*
 * Mutable holder of a value title and a flag saying whether that value may be chosen. The flag's
 * false default is always overwritten, because the only constructor sets it.
 */
package com.wuhenzhizao.sku.bean;

public class SpectIsCanClickBean {
  private String title;
  private boolean canClcik = false;

  public SpectIsCanClickBean(String title, boolean canClcik) {
    this.title = title;
    this.canClcik = canClcik;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isCanClcik() {
    return canClcik;
  }

  public void setCanClcik(boolean canClcik) {
    this.canClcik = canClcik;
  }
}

/*
 * Mutable holder for one int, read and written directly.
 */
package com.welvalix.livewallpaperfree.wrapper;

public class IntBox {
  public int value;
  public IntBox(int value) {
    this.value = value;
  }
}

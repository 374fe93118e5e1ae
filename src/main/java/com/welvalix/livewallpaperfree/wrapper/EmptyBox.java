/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.welvalix.livewallpaperfree.wrapper;

public class EmptyBox {
}

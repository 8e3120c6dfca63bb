/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package a4xv.reportlibrary.bean;

public class ShareEvent {
}

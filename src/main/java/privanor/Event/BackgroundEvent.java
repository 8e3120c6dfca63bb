/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package privanor.Event;

public class BackgroundEvent {

}

/*
 * Callback pair reporting an action's success or failure with an untyped result.
 */
package privanor.Interface;

public interface IUIhandler {
    void actionSuc(Object object);
    void actionFailed(Object object);
}

/*
 * Empty marker interface with no methods, implemented by the number-coded enums such as AudioType
 * and ImageSize.
 */
package msgapp.stagelibrary.Enum;

public interface IEnum {
}

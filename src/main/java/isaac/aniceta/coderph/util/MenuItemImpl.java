package isaac.aniceta.coderph.util;

/**
 * One item of a MenuBuilder.
 */
public class MenuItemImpl {
}

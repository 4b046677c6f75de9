package isaac.aniceta.coderph.util;

/**
 * A view that shows a menu.
 */
public interface MenuView {
}

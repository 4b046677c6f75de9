package isaac.aniceta.coderph.util;

/**
 * Presents a menu's items; MenuViewPresenter gives its defaults.
 */
public interface MenuPresenter {

    boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl item);

    boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl item);

    int getId();

    void setCallback(Callback callback);

    /**
     * Told of the presenter's menu by whoever presents it.
     */
    interface Callback {
    }
}

/*
 * Gives appcompat menu presenters a shared base that keeps the context, an inflater and two layout
 * ids passed to the constructor. It stores the callback it is given and reports the id field from
 * getId. It declines to expand or collapse action views. As an abstract class, it leaves the other
 * MenuPresenter methods to subclasses, and menuView, menu and appContext are never assigned here.
 */
package isaac.aniceta.coderph.util;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

public abstract class MenuViewPresenter implements MenuPresenter {

  public MenuPresenter.Callback callback;

  public MenuView menuView;

  public int itemLayoutId;

  public int itemViewLayoutId;

  public MenuBuilder menu;

  public LayoutInflater inflater;

  public Context context;

  public Context appContext;

  public int id;

  public MenuViewPresenter(Context context, int itemLayoutId, int itemViewLayoutId) {
    this.context = context;
    // The inflater is built once from the constructor's context and kept for later inflation.
    inflater = LayoutInflater.from(context);
    this.itemLayoutId = itemLayoutId;
    this.itemViewLayoutId = itemViewLayoutId;
  }

  @Override
  public boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl item) {
    // Returning false tells the MenuBuilder that this presenter did not handle the action view.
    return false;
  }

  @Override
  public boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl item) {
    return false;
  }

  @Override
  public int getId() {
    // The id stays 0 unless a subclass or a caller assigns the public field.
    return id;
  }

  @Override
  public void setCallback(MenuPresenter.Callback callback) {
    this.callback = callback;
  }
}

/*
 * Opens a popup menu anchored to a row's more button for one of four list kinds, chosen by type.
 * The invoice and user adapters create one on every bind, passing themselves, the position, the
 * holder and the item. onClick casts those back to the concrete types of the chosen branch, so
 * type must match the adapter that built the listener or a ClassCastException is thrown. Each
 * branch inflates its own menu resource, forces icons visible and passes item clicks to a
 * PublicItemMenuListener or ProductMenuListener built from the fragment, item, position and a
 * small number. The fragment is the adapter's callback cast to PublicListFragment.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.R;
import app.item.InvoiceItem;
import app.item.UserItem;
import com.cyvetro.p3integrator.models.invoice.Product;
import app.publiclist.ProductMenuListener;
import app.publiclist.PublicItemMenuListener;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PopupMenuClickListener implements View.OnClickListener {
    // Selects the list the click came from: 0 invoice, 1 product, 2 service, otherwise user.
    public final int type;

    /**
     * Held as the general adapter type so one class serves all four lists; each branch downcasts
     * it.
     */
    public final RecyclerView.Adapter<?> adapter;
    /**
     * The bind-time position, forwarded unchanged to the menu item listener.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public PopupMenuClickListener(RecyclerView.Adapter<?> adapter, int position, RecyclerView.ViewHolder holder, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // These three casts must agree with type, because the invoice adapter passes 0
                // together with its own holder and item.
                InvoiceListAdapter adapter = (InvoiceListAdapter) this.adapter;
                InvoiceViewHolder holder = (InvoiceViewHolder) this.holder;
                InvoiceItem item = (InvoiceItem) this.item;
                {
                    // Each check throws NullPointerException with the given name if its value is
                    // null.
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    ImageButton more = holder.binding.more;
                    Intrinsics.checkNotNullExpressionValue(more, "more");
                    // The adapter's callback must be a PublicListFragment here, since it supplies
                    // the Context and receives the menu clicks.
                    PublicListFragment fragment = (PublicListFragment) adapter.callback;
                    {
                        // Any exception while building or showing the menu, such as requireContext
                        // throwing when the fragment is detached, is printed and the click then
                        // does nothing.
                        try {
                            // Anchoring to the more button places the menu beside the button that
                            // was tapped.
                            PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), more);
                            popupMenu.getMenuInflater().inflate(R.menu.menu_invoice, popupMenu.getMenu());
                            // Popup menus hide item icons by default, so this makes the icons in
                            // the menu resource appear.
                            popupMenu.setForceShowIcon(true);
                            // The invoice branch passes 0 and the user branch passes 1 to the same
                            // listener class, alongside a different item type.
                            popupMenu.setOnMenuItemClickListener(new PublicItemMenuListener(fragment, item, position, 0));
                            popupMenu.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 1: {
                // The product branch expects a ProductAdapter with its ListItemProductViewHolder
                // and a Product item.
                ProductAdapter adapter = (ProductAdapter) this.adapter;
                ListItemProductViewHolder holder = (ListItemProductViewHolder) this.holder;
                Product item = (Product) this.item;
                {
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    ImageButton more = holder.binding.more;
                    Intrinsics.checkNotNullExpressionValue(more, "more");
                    PublicListFragment fragment = (PublicListFragment) adapter.callback;
                    {
                        try {
                            PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), more);
                            popupMenu.getMenuInflater().inflate(R.menu.menu_product, popupMenu.getMenu());
                            popupMenu.setForceShowIcon(true);
                            // The product branch passes 1 to ProductMenuListener; the service
                            // branch passes 0 to the same class.
                            popupMenu.setOnMenuItemClickListener(new ProductMenuListener(fragment, item, position, 1));
                            popupMenu.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2: {
                // Service rows also carry a Product item, but they come from a ServiceAdapter with
                // a ServiceViewHolder.
                ServiceAdapter adapter = (ServiceAdapter) this.adapter;
                ServiceViewHolder holder = (ServiceViewHolder) this.holder;
                Product item = (Product) this.item;
                {
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    ImageButton more = holder.binding.more;
                    Intrinsics.checkNotNullExpressionValue(more, "more");
                    PublicListFragment fragment = (PublicListFragment) adapter.callback;
                    {
                        try {
                            PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), more);
                            // Service rows get menu_service, not the product menu, even though
                            // both hand clicks to ProductMenuListener.
                            popupMenu.getMenuInflater().inflate(R.menu.menu_service, popupMenu.getMenu());
                            popupMenu.setForceShowIcon(true);
                            popupMenu.setOnMenuItemClickListener(new ProductMenuListener(fragment, item, position, 0));
                            popupMenu.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            default: {
                // Reached for every type other than 0, 1 and 2, so it needs a UserListAdapter,
                // UserViewHolder and UserItem.
                UserListAdapter adapter = (UserListAdapter) this.adapter;
                UserViewHolder holder = (UserViewHolder) this.holder;
                UserItem item = (UserItem) this.item;
                {
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    ImageButton more = holder.binding.more;
                    Intrinsics.checkNotNullExpressionValue(more, "more");
                    PublicListFragment fragment = (PublicListFragment) adapter.callback;
                    {
                        try {
                            PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), more);
                            // menu_user is inflated, and clicks go to PublicItemMenuListener with
                            // 1 and the user item.
                            popupMenu.getMenuInflater().inflate(R.menu.menu_user, popupMenu.getMenu());
                            popupMenu.setForceShowIcon(true);
                            popupMenu.setOnMenuItemClickListener(new PublicItemMenuListener(fragment, item, position, 1));
                            popupMenu.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}

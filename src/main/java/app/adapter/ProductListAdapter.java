/*
 * Shows a product picker list whose rows show quantities held in a FactorManager cart. Each bind
 * loads the product's avatar with Coil and shows the cart quantity, an optional tax line, the unit
 * price, the line total and the stock count. Plus, minus, edit and, in editable mode, price taps
 * go to listener objects that carry the holder or adapter, the position and the product. Totals
 * follow the cart's taxEnabled flag and the product's tax percent, with the same formula as
 * ProductViewHolder.bindTotal.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.Products;
import com.cyvetro.p3integrator.models.invoice.Stock;

import java.util.ArrayList;
import java.util.List;

import app.callback.ProductListCallback;
import app.databinding.ProductBinding;
import app.di.PriceFormatter;
import app.factor.FactorManager;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

public final class ProductListAdapter extends RecyclerView.Adapter {
    public final ProductListCallback callback;
    /**
     * Source of the taxEnabled flag and of each product's quantity through getQuantity(id).
     */
    public final FactorManager cart;
    /**
     * Fixed at construction; when true, each bind adds the edit icon and the price click.
     */
    public final boolean editable;
    public final List items;

    public ProductListAdapter(boolean editable, FactorManager cart, ProductListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.editable = editable;
        this.items = new ArrayList();
        this.cart = cart;
        this.callback = callback;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        ProductBinding productBinding = productViewHolder.binding;
        ProductListAdapter productListAdapter = productViewHolder.adapter;
        List list = productListAdapter.items;
        FactorManager factorManager = productListAdapter.cart;
        // The element is read and cast before the try, so a wrong type or bad position throws out
        // of the bind.
        Products.Product product = (Products.Product) list.get(position);
        try {
            ((TextView) productBinding.name).setText(product.getName());
            Products.Product.Avatar avatar = product.getAvatar();
            // The image is requested only when both the avatar and its link exist; otherwise the
            // ImageView is left as it is. Coil loads the image in the background into the view,
            // with a circle crop.
            if (avatar != null) {
                String link = avatar.getLink();
                if (link != null) {
                    ImageView image = (ImageView) productBinding.image;
                    Intrinsics.checkNotNullExpressionValue(image, "image");
                    ImageLoader imageLoader = Coil.imageLoader(image.getContext());
                    ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
                    request.data(link);
                    request.target(image);
                    request.transformations(new CircleCropTransformation());
                    imageLoader.enqueue(request.build());
                }
            }
            ((AppCompatImageButton) productBinding.plus).setOnClickListener(new PlusMinusClickListener(productViewHolder, position, product, 0));
            ((AppCompatImageButton) productBinding.minus).setOnClickListener(new PlusMinusClickListener(productViewHolder, position, product, 1));
            ((TextView) productBinding.count).setText(String.valueOf(factorManager.getQuantity(product.getId())));
            // A missing tax percent defaults to 9.0; as a float it prints as "9.0", which gives
            // the label "(9.0%)".
            float taxPercent = product.getTax_percent() != null ? product.getTax_percent().floatValue() : 9.0f;
            // The tax line is shown and filled only when the cart has tax enabled; otherwise it is
            // set GONE so it takes no space.
            if (factorManager.taxEnabled) {
                ((TextView) productBinding.tax).setVisibility(View.VISIBLE);
                double taxAmount = PriceFormatter.percentOf(product.getPrice(), taxPercent);
                ((TextView) productBinding.tax).setText("مالیات: (" + taxPercent + "%) " + PriceFormatter.formatRial(taxAmount));
            } else {
                ((TextView) productBinding.tax).setVisibility(View.GONE);
            }
            // When the price is null, both labels keep their prefix with no amount.
            if (product.getPrice() != null) {
                double unitPrice = product.getPrice().doubleValue();
                // With tax, the addPercent result times the quantity; without tax, price times
                // quantity. For example, 1000 with quantity 3 gives 3000.0 before formatting.
                double total = factorManager.taxEnabled ? PriceFormatter.addPercent(product.getPrice(), taxPercent) * factorManager.getQuantity(product.getId()) : product.getPrice().doubleValue() * factorManager.getQuantity(product.getId());
                ((TextView) productBinding.price).setText("فی: " + PriceFormatter.formatRial(unitPrice));
                ((TextView) productBinding.total).setText("مجموع: " + PriceFormatter.formatRial(total));
            } else {
                ((TextView) productBinding.price).setText("فی: ");
                ((TextView) productBinding.total).setText("مجموع: ");
            }
            Stock stock = product.getStock();
            if (stock != null) {
                TextView textView = (TextView) productBinding.stock;
                String count = stock.getCount();
                // A null count, or one that is not a number, is shown as the text "null". Without a
                // stock object the stock text is not touched.
                textView.setText("موجودی: " + String.valueOf(count != null ? kotlin.text.StringsKt.toFloatOrNull(count) : null));
            }
            ((ImageButton) productBinding.edit).setOnClickListener(new ProductItemClickListener(productListAdapter, product, position, 0));
            // The price text becomes tappable, with an edit icon, only in editable mode; its
            // action 1 calls onPriceClick.
            if (productListAdapter.editable) {
                Drawable drawable = ContextCompat.getDrawable(((ConstraintLayout) productBinding.root).getContext(), R.drawable.baseline_edit_24);
                ((TextView) productBinding.price).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                ((TextView) productBinding.price).setOnClickListener(new ProductItemClickListener(productListAdapter, product, position, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ProductViewHolder(this, ProductBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}

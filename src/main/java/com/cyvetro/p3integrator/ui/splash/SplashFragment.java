/*
 * Splash screen that inflates a layout holding one image, loads the logo into it through Coil, and
 * starts navigateToMain in the fragment's lifecycle scope. The binding exists only between
 * onCreateView and onDestroyView. onViewCreated relies on onCreateView having set it.
 */
package com.cyvetro.p3integrator.ui.splash;

import android.os.Bundle;
import com.cyvetro.p3integrator.databinding.SingleChildBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;

import androidx.fragment.app.Fragment;

import app.splash.SplashNavigationCoroutineKt;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class SplashFragment extends Fragment {

    public SingleChildBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // The layout must contain R.id.img. Without it the binding cannot be built, and the method
        // throws below, naming the missing id.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img);
        if (imageView != null) {
            this.binding = new SingleChildBinding(5, (FrameLayout) view, imageView);
            FrameLayout frameLayout = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
            return frameLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SingleChildBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ImageView img = (ImageView) binding.img;
        Intrinsics.checkNotNullExpressionValue(img, "img");
        Integer logo = Integer.valueOf(R.drawable.logo);
        // Coil loads the drawable asynchronously into img, and enqueue returns at once.
        ImageLoader imageLoader = Coil.imageLoader(img.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(img.getContext());
        requestBuilder.data(logo);
        requestBuilder.target(img);
        imageLoader.enqueue(requestBuilder.build());
        // The lifecycle scope belongs to the fragment itself, so navigation is cancelled if the
        // fragment is destroyed before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SplashNavigationCoroutineKt.navigateToMain(this, continuation));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be freed while the fragment instance
        // lives on, for example on the back stack.
        this.binding = null;
    }
}

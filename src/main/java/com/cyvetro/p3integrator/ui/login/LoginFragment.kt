/*
 * Shows the login screen, builds its view binding by hand and sends the typed credentials to
 * LoginViewModel. onCreateView looks up every required child and fails with the first missing
 * view's resource name if one is absent. When a user is already stored, it moves straight to the
 * main screen. onViewCreated wires the view model's result, error and loading LiveData to
 * navigation, toasts and a LoadingDialog, then sets the click listeners. The binding and the
 * dialog live from view creation until onDestroyView clears them.
 */
package com.cyvetro.p3integrator.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import coil.load
import com.cyvetro.p3integrator.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.factor.LoadingDialog
import app.core.FragmentLoginBinding
import app.payment.PaymentFragment

class LoginFragment : PaymentFragment() {
    /**
     * Created in onViewCreated, then dismissed and cleared in onDestroyView.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Set only once every required child is found, and cleared in onDestroyView; every binding!!
     * read here assumes that window.
     */
    var binding: FragmentLoginBinding? = null
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // Yields the id of the first required child that is missing; otherwise the root view is returned from inside
        val missingId: Int = run {
            val actionLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_layout)
                ?: return@run R.id.action_layout
            val forgetPassword = ViewBindings.findChildViewById<TextView>(view, R.id.forget_password)
                ?: return@run R.id.forget_password
            val img = ViewBindings.findChildViewById<ImageView>(view, R.id.img)
                ?: return@run R.id.img
            val password = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.password)
                ?: return@run R.id.password
            val register = ViewBindings.findChildViewById<TextView>(view, R.id.register)
                ?: return@run R.id.register
            val submit = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit)
                ?: return@run R.id.submit
            val userName = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.userName)
                ?: return@run R.id.userName
            val version = ViewBindings.findChildViewById<TextView>(view, R.id.version)
                ?: return@run R.id.version

            // Reached only after every lookup succeeded, so the binding never holds a missing
            // child.
            binding = FragmentLoginBinding(
                view as ConstraintLayout,
                actionLayout,
                forgetPassword,
                img,
                password,
                register,
                submit,
                userName,
                version
            )
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
            // A stored user sends the screen to the main destination while the view is still being
            // created; the view is returned either way.
            val user = database.getUserDao().getUser()
            if (user != null) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_main))
            }

            return binding!!.root
        }
        // Reached only when a lookup returned early, so the message names the first missing view
        // in lookup order.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = LoadingDialog(requireContext())
        binding!!.img.load(R.drawable.logo)
        binding!!.version.text = "Version: 3.3.26"
        // Any non-null login result leads to the main screen; a null result is ignored.
        viewModel.result.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_main))
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        // Only an explicit true shows the dialog; false or null dismisses it.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                progressDialog?.show()
            } else {
                progressDialog?.dismiss(false)
            }
        }
        val layout = binding!!
        // Both text links hand a web address to whatever app handles ACTION_VIEW.
        layout.forgetPassword.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/contact/")))
        }
        layout.register.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/signup/ws/setProperties/")))
        }
        layout.submit.setOnClickListener {
            val username = (layout.userName as TextInputEditText).text
            val password = layout.password.text
            // isNullOrEmpty rejects only empty text, so input made of spaces still reaches login;
            // otherwise a toast asks for both fields.
            if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "لطفا نام کاربری و رمز عبور را وارد کنید", Toast.LENGTH_LONG).show()
            } else {
                // The Editable contents are turned into Strings before they reach the view model.
                viewModel.login(username.toString(), password.toString())
            }
        }
    }

    /**
     * The dialog is dismissed before it is dropped so it does not stay on screen, and clearing
     * binding releases the view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss(false)
        progressDialog = null
        binding = null
    }
}

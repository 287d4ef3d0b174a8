/*
 * Shows the surrounding Wi-Fi networks in a list and serves as the NetworkListView of a ThirtyInch
 * presenter. Taps and long presses on list rows are passed to the presenter, which calls back into
 * this fragment's view methods to render the list, toasts and dialogs. The action menu, the
 * password/name dialog, the QR code dialog and the location prompt are each built when requested.
 * Input from the password dialog goes back to the presenter through PasswordDialogClickListener.
 * Scanning is allowed only after the permissions requested in onCreateView are granted and, on
 * Android O and later, only while the network location provider is enabled.
 */
package app.networklist.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.networkmenu.NetworkMenuView
import app.networklist.presenter.NetworkListView
import app.networklist.presenter.SurroundingNetworksPresenter
import app.wifi.list.WifiNetworkAdapter
import app.wifi.model.Password
import app.wifi.model.Protection
import app.wifi.model.WiFiNetwork

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import it.lantero.wifimemo.R

import javax.inject.Inject

import net.grandcentrix.thirtyinch.TiFragment

/**
 * Acts both as the host that supplies the presenter and as the view that presenter drives.
 */
class SurroundingNetworksFragment : TiFragment<SurroundingNetworksPresenter, NetworkListView>(), NetworkListView {


    /**
     * Created in onCreateView, so view callbacks that reach it before then would hit an
     * uninitialised lateinit.
     */
    private lateinit var adapter: WifiNetworkAdapter

    /**
     * Shown until the first list arrives, then hidden for good by showNetworks.
     */
    private lateinit var loadingIndicator: Group
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays false until RxPermissions reports that every requested permission was granted; read by
     * observeScanAllowed.
     */
    private var wiFiPermissions: Boolean = false

    /**
     * The latest location prompt, kept so the next check or onDestroyView can dismiss it.
     */
    private var gpsDialog: AlertDialog? = null

    /**
     * Filled by AndroidSupportInjection in onAttach.
     */
    @Inject
    lateinit var presenter: SurroundingNetworksPresenter

    companion object {
        fun newInstance() = SurroundingNetworksFragment()
    }

    /**
     * Injection runs before super so the presenter field is set before any later lifecycle step
     * needs it.
     */
    override fun onAttach(activity: Activity) {
        AndroidSupportInjection.inject(this)
        super.onAttach(activity)
    }

    /**
     * Hands the injected instance to the base class instead of building a new presenter.
     */
    override fun providePresenter(): SurroundingNetworksPresenter = presenter


    //*****************************************************
    //*********** Fragment methods
    //*****************************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_surrounging_networks, container, false)

        loadingIndicator = root.findViewById(R.id.main_loading_indicator)

        adapter = WifiNetworkAdapter(requireContext())

        // A long press asks for the network menu and a plain tap asks for the action list; both
        // only pass the row's network on.
        adapter.setOnLongClickListener {
            presenter.onNetworkMenuRequested(it)
        }

        adapter.setOnClickListener {
            presenter.onNetworkActionsRequested(it)
        }

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        // Layout, adapter and divider are attached here, once per created view.
        recyclerView = root.findViewById<RecyclerView>(R.id.main_recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(dividerItemDecoration)


        // RxPermissions emits true only if all five permissions are granted. The answer arrives
        // asynchronously, so wiFiPermissions stays false until the user responds.
        RxPermissions(requireActivity())
            .request(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe {
                wiFiPermissions = it
            }
        return root
    }

    /**
     * Dismisses any open location prompt so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        gpsDialog?.dismiss()
    }


    //*****************************************************
    //*********** NetworkListView implementation
    //*****************************************************

    override fun observeScanAllowed(): Observable<Boolean> {
        // Evaluated once per call and emitted as a single value. Because of short-circuiting,
        // statusCheck runs, and may open the location prompt, only once permissions are granted.
        return Observable.just(wiFiPermissions && statusCheck())
    }

    /**
     * The toast text is the same for every network; the argument is not used.
     */
    override fun showConnectedMessage(connectedWiFiNetwork: WiFiNetwork) {
        Toast.makeText(requireContext(), R.string.popup_wifi_connected, Toast.LENGTH_SHORT).show()
    }

    override fun showConnectedNetwork(wiFiNetwork: WiFiNetwork) {
        adapter.connect(wiFiNetwork)
    }

    /**
     * Any list hides the loading indicator and shows the list, an empty one included.
     */
    override fun showNetworks(list: List<WiFiNetwork>) {
        loadingIndicator.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        adapter.setNetworks(list)
    }

    override fun showEditedNetwork(wiFiNetwork: WiFiNetwork) {
        adapter.updateNetwork(wiFiNetwork)
    }

    /**
     * OK hands the typed password and name to saveAndConnect for this network.
     */
    override fun showConnectAndSaveDialog(wiFiNetwork: WiFiNetwork) {
        showPasswordDialog(
            wifiNetwork = wiFiNetwork,
            buttonTextRes = R.string.popup_wifi_connect_and_save_ok_button,
            onOk = { password, customName ->

                presenter.saveAndConnect(
                    wiFiNetwork = wiFiNetwork,
                    password = password,
                    customName = customName
                )
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 165 returning RESULT_OK with data is handled. The network is read from
        // the "wifi" serializable extra.
        if (requestCode == 165 && resultCode == Activity.RESULT_OK && data != null) {
            showConnectedNetwork(data.getSerializableExtra("wifi") as WiFiNetwork)
        }
    }

    override fun showSavedMessage(savedWiFiNetwork: WiFiNetwork) {
        // Falls back to the SSID when the custom name is null, empty or whitespace. For example, a
        // custom name of "  " gives the SSID in the toast.
        val name = savedWiFiNetwork.customName.let {
            if (it.isNullOrBlank()) savedWiFiNetwork.ssid
            else savedWiFiNetwork.customName
        }

        Toast
            .makeText(requireContext(), getString(R.string.popup_wifi_saved, name), Toast.LENGTH_SHORT)
            .show()
    }

    override fun showNetworkActions(wiFiNetwork: WiFiNetwork, options: List<NetworkMenuView.Action>) {

        // Labels for each menu action; the dialog shows these strings, and taps are mapped back to
        // actions through them.
        val actionStrings = mapOf<NetworkMenuView.Action, String>(
            NetworkMenuView.Action.CONNECT_AND_MEMORIZE to getString(R.string.popup_wifi_options_connect_and_memorize),
            NetworkMenuView.Action.CONNECT to getString(R.string.popup_wifi_options_connect),
            NetworkMenuView.Action.EDIT to getString(R.string.popup_wifi_options_edit),
            NetworkMenuView.Action.SAVE to getString(R.string.popup_wifi_options_save),
            NetworkMenuView.Action.SHARE to getString(R.string.popup_wifi_options_share)
        )

        // Keeps the order of options as given by the presenter.
        val actionsStringList = options.map {
            actionStrings[it]
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .apply {
                setTitle(wiFiNetwork.displayName)
                // which is the tapped row index. Its label is compared with the map's labels in
                // the order below, and EDIT and SAVE both open the details dialog.
                setItems(actionsStringList.toTypedArray()) { _, which: Int ->
                    val action = actionsStringList[which]
                    when {
                        action == actionStrings[NetworkMenuView.Action.CONNECT_AND_MEMORIZE] -> {
                            presenter.showConnectAndSaveDialog(wiFiNetwork)
                        }
                        action == actionStrings[NetworkMenuView.Action.CONNECT] -> {
                            presenter.connectToWiFi(wiFiNetwork)
                        }
                        action == actionStrings[NetworkMenuView.Action.EDIT] || action == actionStrings[NetworkMenuView.Action.SAVE] -> {
                            presenter.showNetworkDetails(wiFiNetwork)
                        }
                        action == actionStrings[NetworkMenuView.Action.SHARE] -> {
                            presenter.shareWiFiNetworkInfoClicked(wiFiNetwork)
                        }
                    }
                }
            }
            .create()

        dialog.show()

    }

    /**
     * The dialog has no buttons, so it closes only by being cancelled.
     */
    override fun showQrCodeImage(wiFiNetwork: WiFiNetwork, qrCodeBitmap: Bitmap) {
        val inflater = LayoutInflater.from(requireActivity())
        val contentView = inflater.inflate(R.layout.popup_qr_code, null, false)
        contentView.findViewById<ImageView>(R.id.popup_qr_code_image_view).setImageBitmap(qrCodeBitmap)
        val dialog = AlertDialog.Builder(requireActivity())
            .apply {
                setTitle(wiFiNetwork.displayName)
                setMessage(getString(R.string.popup_wifi_qr_code_message, wiFiNetwork.displayName))
                setView(contentView)
            }
            .create()

        dialog.show()
    }

    /**
     * Reuses the password dialog, but OK reports an edit to the presenter instead of connecting.
     */
    override fun showNetworkDetails(wiFiNetwork: WiFiNetwork) {
        showPasswordDialog(
            wifiNetwork = wiFiNetwork,
            buttonTextRes = R.string.popup_wifi_edit_ok_button,
            onOk = { password, customName ->

                presenter.networkEdited(
                    network = wiFiNetwork,
                    password = password,
                    customName = customName
                )
            }
        )
    }


    /**
     * Builds and shows the password/custom-name dialog. It has only a positive button, whose click
     * reads both fields and calls onOk.
     */
    private fun showPasswordDialog(
        @StringRes
        buttonTextRes: Int,
        wifiNetwork: WiFiNetwork,
        onOk: (newPassword: String, newCustomName: String) -> Unit
    ) {
        val inflater = LayoutInflater.from(requireContext())


        // Open networks have no password to enter
        val editNetworkVisibility = when (wifiNetwork.protection is Protection.Open) {
            true -> View.GONE
            else -> View.VISIBLE
        }


        val contentView = inflater.inflate(R.layout.popup_wifi_connect_input, null, false)
        val passwordEditText = contentView.findViewById<EditText>(R.id.popup_wifi_connect_password)
        passwordEditText.visibility = editNetworkVisibility

        (wifiNetwork.protection as? Protection.Protected)?.let {
            val password = it.password
            if (password is Password.Known && password.value.isNotBlank()) {
                passwordEditText.hint = getString(R.string.popup_wifi_connect_unchanged_password)
            }
        }

        val showPasswordCheckBox = contentView.findViewById<CheckBox>(R.id.popup_wifi_connect_show_password_checkbox)
        showPasswordCheckBox.visibility = editNetworkVisibility
        // The field starts masked or not as the layout defines; the listener changes that only
        // when the box is toggled.
        showPasswordCheckBox.setOnCheckedChangeListener(
            PasswordVisibilityListener(passwordEditText)
        )

        // The custom-name field is shown for every network, including open ones.
        val customNameEditText = contentView.findViewById<EditText>(R.id.popup_wifi_connect_custom_name)

        val dialog = AlertDialog.Builder(requireActivity())
            .apply {
                setView(contentView)
                setTitle(wifiNetwork.displayName)
                // AlertDialog dismisses itself after the positive button's listener runs.
                setPositiveButton(
                    buttonTextRes,
                    PasswordDialogClickListener(
                        onOk = onOk,
                        passwordEditText = passwordEditText,
                        customNameEditText = customNameEditText
                    )
                )
            }
            .create()

        dialog.show()
    }


    /**
     * Returns whether location is available for scanning. Before Android O it returns true without
     * checking. From O on it checks the network provider and, if that provider is off, shows a
     * prompt and returns false.
     */
    private fun statusCheck(): Boolean {
        // A dialog from an earlier check is dismissed first so repeated checks don't leave a stale
        // one showing.
        gpsDialog?.dismiss()
        val isOreoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Example: on API 25, isOreoOrLater is false, so networkLocation is true and no prompt
        // appears.
        val networkLocation = !isOreoOrLater ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (!networkLocation) {
            gpsDialog = AlertDialog.Builder(requireActivity()).apply {
                setMessage(R.string.main_ask_for_gps)
                // Not cancelable, so only the two buttons close it.
                setCancelable(false)
                // Opens the system location settings; nothing here waits for a result or checks
                // again.
                setPositiveButton(R.string.main_ask_for_gps_yes) { _: DialogInterface?, _: Int ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                setNegativeButton(R.string.main_ask_for_gps_no, CancelClickListener)
            }.create()

            gpsDialog?.show()
        }
        return networkLocation
    }

}

/*
 * Lets the user create or edit a store profile from a name, a description, a color swatch and a
 * cropped photo. Adding a photo goes through a dialog, then a permission request, then a camera or
 * gallery capture. Both captures report to one shared launcher, which passes any OK result to
 * handleCropResult as UCrop output. Text watchers revalidate both fields on every change and gate
 * the toolbar check button. Saving either hands a new Store to SelectItemsActivity or saves
 * through the view model, whose savedStore observer finishes the activity with RESULT_OK.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.android.flexbox.JustifyContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivaro.utils.viewBindingActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.component.StoreColorView
import net.dorsara.brivaro.ui.dialog.TakePictureDialogFragment
import unnamed.AppState
import unnamed.CameraCapture
import unnamed.EditStoreProfileBinding
import unnamed.GalleryCapture
import unnamed.LifecycleListener
import unnamed.PermissionRequester
import unnamed.ProfileViewModel
import unnamed.Store
import unnamed.StoreValidator
import unnamed.Tribe
import unnamed.TribeConfig

class EditStoreProfileActivity : BaseViewBindingActivity() {

  companion object {
    fun createIntent(context: Context): Intent {
      return BaseActivity.createIntent(
        context, false,
        EditStoreProfileActivity::class.java
      )
    }
  }

  /********************* Data **********************/
  private var imageFile: File? = null
  /**
   * Kept so the picture dialog can be dismissed once a capture starts, and again in onDestroy.
   */
  private var dialog: TakePictureDialogFragment? = null
  override val viewModel: ProfileViewModel by viewModels()
  /**
   * Keyed by tribe so selectColor can toggle each swatch; filled by addColorOption. If a tribe is
   * listed twice, only its last view stays in the map, while both views stay in the layout.
   */
  private val colorViews = mutableMapOf<Tribe, StoreColorView>()

  override val viewBinding: EditStoreProfileBinding by viewBindingActivity(
    EditStoreProfileBinding::inflate
  )

  /********************* Helpers *********************/
  private val activityLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(this, it) }

  /**
   * Camera and gallery share activityLauncher, so onActivityResult cannot tell which of them
   * produced a result and handles both the same way.
   */
  private var cameraHelper =
    CameraCapture(
      this,
      activityLauncher,
      null
    )

  private var galleryHelper =
    GalleryCapture(
      this,
      activityLauncher,
      null
    )

  private var cameraPermissionHelper =
    PermissionRequester.PermissionPresets.forStorageAndCamera(
      this
    )

  private var galleryPermissionHelper =
    PermissionRequester.PermissionPresets.forStorage(
      this
    )

  /**
   * Passed to the permission request. Its onStop2 callback is what opens the camera, and onStart2
   * does nothing. Being lazy, it is built on the first request.
   */
  private val cameraListener by lazy {
    object : LifecycleListener {
      override fun onStop2() { openCamera() }
      override fun onStart2() { }
    }
  }

  private val galleryListener by lazy {
    object : LifecycleListener {
      override fun onStop2() { openGallery() }
      override fun onStart2() { }
    }
  }

  /**
   * A click only writes viewModel.selectedColor. The observer on that value then calls
   * selectColor, so the highlight and preview follow the view model rather than the clicked view.
   */
  private val colorClickListener = View.OnClickListener {
    if (it is StoreColorView) {
      viewModel.selectedColor.value = it.storeColor
    }
  }

  /************** Permissions handlers *****************/
  private fun requestCameraPermission() { cameraPermissionHelper.request(this, cameraListener) }
  private fun requestGalleryPermission() { galleryPermissionHelper.request(this, galleryListener) }

  /************************ Data validation ************************/
  private fun validateDescription() : Boolean {
    // The validator returns an error message or null. A message is shown on the layout and fails
    // the check, while null clears any earlier error and passes.
    val description = StoreValidator.validateDescription(viewBinding.storeDescriptionEditText.text.toString())
    if (description != null) {
      viewBinding.storeDescriptionInputLayout.error = description
      return false
    }

    viewBinding.storeDescriptionInputLayout.error = null
    return true
  }

  private fun validateStoreName(): Boolean {
    // Same contract as validateDescription, applied to the name field and its layout.
    val storeName = StoreValidator.validateName(viewBinding.storeNameEditText.text.toString())
    if (storeName != null) {
      viewBinding.storeNameInputLayout.error = storeName
      return false
    }

    viewBinding.storeNameInputLayout.error = null
    return true
  }

  /************************ Init ************************/
  private fun addColorOption(storeColor: Tribe) {
    val storeColorView = StoreColorView(applicationContext).apply {
      this.storeColor = storeColor
      setOnClickListener(colorClickListener)
    }

    viewBinding.flexbox.addView(storeColorView)
    colorViews[storeColor] = storeColorView
  }

  private fun populateColors() {
    // Clearing first keeps swatches from doubling if setup runs again; map entries are simply
    // overwritten by key.
    viewBinding.flexbox.removeAllViews()
    for (storeColor in TribeConfig.getTribes()) {
      addColorOption(storeColor)
    }

    viewBinding.flexbox.justifyContent = JustifyContent.SPACE_BETWEEN
  }

  private fun selectColor(selectedColor: Tribe) {
    // Exactly the swatch whose tribe equals selectedColor ends up selected, and every other swatch
    // is cleared.
    colorViews.keys.forEach { k ->
      colorViews[k]?.isSelected = k == selectedColor
    }

    viewBinding.previewStoreView.storeColor = selectedColor
  }

  /*********************** Showing dialogs methods *******************/

  private fun showPhotoDialog() {
    viewBinding.takePhotoButton.requestFocus()

    val fg = TakePictureDialogFragment()
    fg.setListener(object : TakePictureDialogFragment.TakePictureListener {
      override fun onSecondAction() { requestGalleryPermission() }
      override fun onThirdAction() { requestCameraPermission() }
    })
    fg.show(supportFragmentManager, TakePictureDialogFragment.TAG)
    dialog = fg
  }

  /*********************** Store related methods ********************/
  private fun saveStore() {
    // A photo is required, so without one the error text shows and nothing is saved. Name and
    // description are not rechecked here and rely on the check button's enabled state.
    if (!viewBinding.previewStoreView.hasImage()) {
      viewBinding.tvTakePhotoErrorMessage.visibility = View.VISIBLE
      return
    }

    viewBinding.tvTakePhotoErrorMessage.visibility = View.GONE

    val store = AppState.instance.currentStore()
    // A missing store and a store without an id both take the creation path.
    if (store?.id == null) {
        // User was previously not a Store
        val storeName = viewBinding.storeNameEditText.text.toString()
        val storeDescription = viewBinding.storeDescriptionEditText.text.toString()
        val storeColorInt = viewBinding.previewStoreView.storeColor.color
        // imagePath is attached afterwards and is null when no crop has happened in this session,
        // even if the preview shows an image from photoUrl.
        val newStore = Store(name = storeName, color = storeColorInt,
            description = storeDescription)

        //Add absolute filePath to store to be added in created activity
        newStore.imagePath = imageFile?.absolutePath

        // start SelectItemsActivity with created store
        startActivity(SelectItemsActivity.createStoreProfileIntent(applicationContext, false, newStore))
    } else {
      // An existing store is saved through the view model, and completion arrives through the
      // savedStore observer.
      viewModel.addDocument(viewBinding.storeNameEditText.text.toString(),
        viewBinding.storeDescriptionEditText.text.toString(),
        viewBinding.previewStoreView.storeColor.color,
        imageFile
      )
    }
  }

  private fun handleCropResult(data: Intent?) {
    // A result without data leaves the preview and imageFile unchanged.
    if (data == null) return

    // Get the result image URI
    val resultUri = UCrop.getOutput(data)!!

    // Show the cropped image in the store preview
    setCroppedImage(File(resultUri.path))
    // Recomputed after the file is set, so the missing-photo error hides once the preview reports
    // an image.
    viewBinding.tvTakePhotoErrorMessage.visibility =
        if (viewBinding.previewStoreView.hasImage()) View.GONE else View.VISIBLE
  }

  /************ Image handlers ************/
  private fun setCroppedImage(file: File) {
    viewBinding.previewStoreView.imageFile = file
    // Runs validation, which also sets or clears field errors as a side effect.
    updateSaveButton()
    imageFile = file
  }

  private fun updateSaveButton() {
    // Because && short-circuits, the description is validated and its error refreshed only when
    // the name passes. If the toolbar button is not found, the safe call skips the update.
    findViewById<View>(R.id.toolbar_rightIconCheck)?.isEnabled =
      validateStoreName() && validateDescription()
  }

  /**************** Camera Capture Methods **************/
  private fun openCamera() {
    cameraHelper.startCapture()
    dialog?.dismiss()
  }

  private fun openGallery() {
    galleryHelper.startCapture()
    dialog?.dismiss()
  }

  /************************* Activity Results *****************************/
  private fun onActivityResult(activity: EditStoreProfileActivity, result: ActivityResult) =
    activity.run {
      // Cancelled or failed captures are ignored. An IOException from handling the result is
      // logged to Crashlytics and printed rather than rethrown.
      if (result.resultCode == Activity.RESULT_OK) {
        try {
          handleCropResult(result.data)
        } catch (e: IOException) {
          FirebaseCrashlytics.getInstance().log("IO Exception when cropping file.")
          FirebaseCrashlytics.getInstance().recordException(e)
          e.printStackTrace()
        }
      }
    }

  /******************* Lifecycle methods and data binding *********************/

  override fun getDefaultView(): View {
    return viewBinding.layoutProgressBar.fullPageProgressLayout
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    // The toolbar action button added here is the one updateSaveButton looks up by id.
    addToolbarButton(R.layout.layout_toolbar_main_action) { saveStore() }

    viewBinding.storeNameEditText.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun afterTextChanged(s: Editable?) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSaveButton()
      }
    })

    viewBinding.storeDescriptionEditText.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun afterTextChanged(s: Editable?) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSaveButton()
      }
    })

    viewBinding.takePhotoButton.setOnClickListener { showPhotoDialog() }

    populateColors()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Data is reloaded only for a store that has an id; a new user starts with empty fields.
    val store = AppState.instance.currentStore()
    if (store?.id != null) {
      // Reload the store data if the user already has a Store
      viewModel.refresh()
    }
  }

  override fun onDestroy() {
    // dismissAllowingStateLoss avoids the exception a plain dismiss can throw after state has been
    // saved.
    dialog?.dismissAllowingStateLoss()
    super.onDestroy()
  }

  override fun getTitleText(): String {
    return getString(R.string.editStoreProfileActivity_title).uppercase()
  }

  /***************** Observer ****************/
  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.photoUrl.observe(this, Observer { photoUrl ->
      viewBinding.previewStoreView.imageUri = photoUrl
    })
    viewModel.selectedColor.observe(this, Observer {
      selectColor(it)
    })
    // setText fires the text watchers, so loading data from the view model also refreshes
    // validation and the button.
    viewModel.storeName.observe(this, Observer { name ->
      viewBinding.storeNameEditText.setText(name)
    })
    viewModel.storeDescription.observe(this, Observer { description ->
      viewBinding.storeDescriptionEditText.setText(description)
    })
    // Any emission, whatever its value, ends the screen.
    viewModel.savedStore.observe(this, Observer {
      // When done we finish the activity
      setResult(RESULT_OK)
      finish()
    })
  }
}

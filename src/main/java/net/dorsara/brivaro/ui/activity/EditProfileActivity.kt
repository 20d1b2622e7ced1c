/*
 * Lets the user change their profile name and photo, starting from the name and photo url passed
 * as launch extras. The photo edit button shows a dialog whose two actions first request
 * permissions and then start camera or gallery capture; both pickers hand their result to
 * cropLauncher, which scales the cropped image, writes it back to the crop output file, shows it
 * and keeps its path in picturePath. Each edit of the name input is lowercased and validated, and
 * errorLiveData drives both the inline error and whether the toolbar check button is enabled. The
 * toolbar button sends the typed name and picturePath to the view model, and a UserResponse event
 * closes the screen.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.ApiErrorCode
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.brivaro.utils.viewBindingActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.databinding.ActivityEditMySettingsBinding
import net.dorsara.brivaro.ui.expandTouchArea
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.ui.dialog.TakePictureDialogFragment
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.AppStateManager
import unnamed.BitmapFileUtils
import unnamed.CameraCapture
import unnamed.CropStyle
import unnamed.EditProfileViewModel
import unnamed.ErrorDialog
import unnamed.GalleryCapture
import unnamed.ImageLoader
import unnamed.LifecycleListener
import unnamed.PermissionRequester
import unnamed.UserNameValidator
import unnamed.UserResponse
import unnamed.clearError
import unnamed.showError

class EditProfileActivity : ViewDelegateActivity() {

    companion object {
        private val TAG = javaClass.name

        // Builds the launch intent with the user name and photo url as extras
        fun createIntent(
            fromActivity: Context,
            keepStack: Boolean,
            profileName: String?,
            profilePictureUrl: String?
        ) = BaseActivity
            .createLaunchIntent(fromActivity, keepStack, EditProfileActivity::class.java)
            .putExtra("EXTRA_USER_NAME", profileName)
            .putExtra("EXTRA_USER_PHOTO_URL", profilePictureUrl)
    }

    /**
     * Extras
     */

    private val userName by extra("EXTRA_USER_NAME", "")
    private val userPhotoUrl by extra("EXTRA_USER_PHOTO_URL", "")

    /**
     * Pickers
     */

    private var photoDialog: TakePictureDialogFragment? = null
    /**
     * Stays null until a crop succeeds, and is passed to saveProfile as it is, null included.
     */
    private var picturePath: String? = null

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. Only RESULT_OK results are handled; an
     * IOException while reading or saving is printed and leaves picturePath unchanged.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    onImageCropped(result.data)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    /**
     * Both pickers share cropLauncher, so camera and gallery images end up in the same crop
     * handling.
     */
    private val cameraPicker = CameraCapture(this, cropLauncher, null)
    private val galleryPicker = GalleryCapture(this, cropLauncher, null)

    /**
     * The camera path asks for storage and camera permissions, while the gallery path asks only
     * for storage.
     */
    private var cameraHelper =
        PermissionRequester.presets.forStorageAndCamera(this)
    /**
     * Once the permission request reports onStop2, the matching picker's crop style is set to
     * Settling; onStart2 does nothing.
     */
    private val cameraListener =
        object : LifecycleListener {
            override fun onStart2() {}
            override fun onStop2() =
                cameraPicker.setCropStyle(CropStyle.Settling)
        }
    private var galleryHelper =
        PermissionRequester.presets.forStorage(this)
    private val galleryListener =
        object : LifecycleListener {
            override fun onStart2() {}
            override fun onStop2() =
                galleryPicker.setCropStyle(CropStyle.Settling)
        }

    private lateinit var checkButton: ImageView

    /**
     * ViewBinding
     */

    override val viewBinding by viewBindingActivity(ActivityEditMySettingsBinding::inflate)

    private fun openCamera() =
        cameraHelper.request(this, cameraListener)

    private fun openGallery() =
        galleryHelper.request(this, galleryListener)

    private fun setupToolbar() {
        addToolbarButton(R.layout.layout_toolbar_main_action) {
            // Sends the raw current text of the input rather than a validated value; a failed
            // validation only disables the check button.
            viewModel.saveProfile(
                viewBinding.userNameInput.text.toString(),
                picturePath
            )
        }

        // kolToolbar must already exist here, or the !! throws, so setupToolbar has to run after
        // the toolbar is built. The button starts out enabled, before any validation has run.
        checkButton = kolToolbar!!.findViewById<ImageView>(R.id.toolbar_rightIconCheck).apply {
            isEnabled = true
        }
    }

    private fun showPhotoPicker() {
        // The dialog and its listener are built once and reused; later taps only show it again.
        if (photoDialog == null) {
            photoDialog = TakePictureDialogFragment().apply {
                setListener(object : TakePictureDialogFragment.TakePictureListener {
                    override fun onFirstAction() =
                        openCamera()

                    override fun onSecondAction() =
                        openGallery()
                })
            }
        }
        photoDialog?.show(supportFragmentManager, fragmentTag)
    }

    private fun saveCroppedPicture(picture: Bitmap, imageFile: File) {
        BitmapFileUtils.saveBitmapToFile(picture, imageFile)
        ImageLoader.loadFile(imageFile, viewBinding.profileImage)
        // Assigned last, so a save that throws leaves the previous path in place.
        picturePath = imageFile.path
    }

    @Throws(IOException::class)
    private fun onImageCropped(data: Intent?) {
        if (data == null) return
        // The file behind the crop output Uri is reused as the destination, so the scaled bitmap
        // overwrites the cropped file.
        val uri = UCrop.getOutput(data)!!
        val imageFile = File(uri.path)
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        val scaledBitmap = BitmapFileUtils.scaleDownBitmap(bitmap)
        saveCroppedPicture(scaledBitmap, imageFile)
    }

    /**
     * Logic
     */

    override val viewModel by viewModels<EditProfileViewModel>()

    override fun getTitleText() =
        getString(R.string.editUserProfileActivity_toolbarTitle)

    private val errorLiveData = MutableLiveData<Int?>()

    override fun getDefaultView() =
        viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        ImageLoader.load(userPhotoUrl, viewBinding.profileImage)

        viewBinding.editPhotoButton.apply {
            setOnClickListener { showPhotoPicker() }
            expandTouchArea(100)
        }

        viewBinding.userNameInput.apply {
            setText(userName)
            // The filter returns the inserted text lowercased, so typing "Ab" stores "ab". Because
            // setText runs before the filter and the watcher are installed, the initial name keeps
            // its case and is not validated.
            filters = arrayOf(InputFilter { s, _, _, _, _, _ -> s.toString().lowercase() })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, c: Int, a: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, b: Int, c: Int) =
                    validateUserName()

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        setupToolbar()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null value clears the error and enables the check button; any resource id shows that
        // string and disables it.
        errorLiveData.observe(this) { error ->
            if(error == null) {
                viewBinding.userNameInput.clearError()
            } else {
                viewBinding.userNameInput.showError(viewBinding.userNameError, getString(error))
            }
            checkButton.isEnabled = error == null
        }
    }

    /**
     * Only INVALID_USER_NAME errors are shown inline under the name field; a null error or any
     * other code goes to the base handling. The check button keeps its current state in the inline
     * case.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        if (error == null ||
            ApiErrorCode.from(error.code) != ApiErrorCode.INVALID_USER_NAME
        ) {
            super.onError(error, pendingTask)
            return
        }
        viewBinding.userNameInput.showError(viewBinding.userNameError, error.message)
    }

    override fun getChildViews() =
        emptyList<View>()

    override fun isFeatureEnabled(): Boolean =
        true

    /**
     * The validator returns a string resource id or null, and that result goes into errorLiveData.
     * Setting value directly relies on the text watcher running on the main thread.
     */
    private fun validateUserName() =
        UserNameValidator.validate(viewBinding.userNameInput.text.toString())
            .let { errorLiveData.value = it }

    override fun onEvent(data: Any?) {
        // Any UserResponse event closes the screen, and all other events are ignored.
        if (data is UserResponse) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The app state is reset on a background thread
        Thread {
            AppStateManager.resetState(BrivaroApp.instance)
        }.start()
    }
}

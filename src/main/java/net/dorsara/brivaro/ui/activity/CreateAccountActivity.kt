/*
 * Drives the sign-up form: it collects a user name, a birth year, a checkbox, an optional inviter
 * and an optional photo, then asks the view model to create the account. onPrepare fills email,
 * display name and photo from the intent or the current Firebase user and requests an ID token.
 * initViews reads those values, so onPrepare has to run first. Each field's validator adds or
 * removes its view in requiredViews, and the submit button is enabled only when all three required
 * views are present. Once signed in, a chosen photo is uploaded before finishing. Inviter search
 * and photo cropping return through activity-result launchers.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.view.inputmethod.EditorInfo.IME_NULL
import android.widget.CompoundButton
import android.widget.TextView.OnEditorActionListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.brivaro.utils.activityViewBinding
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.ui.SafeClickListener
import net.dorsara.brivaro.ui.dialog.TakePictureDialogFragment
import net.dorsara.brivaro.ui.expandTouchArea
import net.dorsara.brivaro.ui.intentExtra
import net.dorsara.brivaro.util.DisplayUtils
import net.dorsara.brivaro.util.UiUtils
import unnamed.ActivityCreateAccountBinding
import unnamed.ApiError
import unnamed.ApiErrorCode
import unnamed.AppState
import unnamed.AuthUtils
import unnamed.BaseViewModel
import unnamed.BitmapFileUtils
import unnamed.CameraImagePicker
import unnamed.CardRepository
import unnamed.CardStore
import unnamed.CreateAccountViewModel
import unnamed.ErrorDialog
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.GalleryImagePicker
import unnamed.ImageLoader
import unnamed.ImageRequest
import unnamed.InputErrorHelper
import unnamed.Inviter
import unnamed.PermissionListener
import unnamed.PermissionRequester
import unnamed.PickerOptions
import unnamed.ReferralStore

class CreateAccountActivity : AuthActivity() {

    /**
     * Builds launch intents. The credential variants add EXTRA_EMAIL and EXTRA_PASSWORD, which
     * onPrepare and the password delegate read back. createIntent and createIntentWithCredentials
     * only forward to the newIntent pair.
     */
    companion object IntentFactory {
        fun newIntent(context: Context): Intent =
                BaseActivity.newIntent(context, false, CreateAccountActivity::class.java)

        fun newIntentWithCredentials(context: Context,
                email: String, password: String): Intent =
                newIntent(context)
                    .putExtra("EXTRA_EMAIL", email)
                    .putExtra("EXTRA_PASSWORD", password)

        fun createIntent(context: Context): Intent = newIntent(context)

        fun createIntentWithCredentials(context: Context, email: String, password: String): Intent =
                newIntentWithCredentials(context, email, password)
    }

    override val viewBinding: ActivityCreateAccountBinding by activityViewBinding(
            LayoutInflaterBinder
    )

    override val viewModel by viewModels<CreateAccountViewModel>()

    // set by onPrepare
    private var email: String? = null

    /**
     * Prefilled into the user name field by initViews, then overwritten with the field's text when
     * the create button is clicked.
     */
    private var displayName: String? = null

    /**
     * Firebase ID token of an already signed-in user, filled asynchronously by onTokenResult. It
     * stays null when there is no current user or the token request fails, and it is passed to
     * createAccount as is.
     */
    private var idToken: String? = null

    /**
     * Comes from EXTRA_PASSWORD, which only newIntentWithCredentials sets.
     */
    private val password: String by intentExtra("EXTRA_PASSWORD", "")

    /**
     * Set only by the birth year picker and unwrapped with !! when the create button is clicked,
     * so a year must be picked before submitting.
     */
    private var birthYear: Int? = null

    /**
     * photoUri starts as the Firebase user's photo or a saved crop. photoRequest is the loader
     * request for it, kept so onUserSignedIn can resolve the loaded image's URI through
     * ImageLoader.getUri.
     */
    private var photoUri: Uri? = null
    private var photoRequest: ImageRequest? = null

    /**
     * Views whose input currently passes validation: the user name field, the birth year field and
     * the checkbox. Because it is a set, repeated adds on every keystroke never raise the count
     * above 3.
     */
    private val requiredViews = mutableSetOf<View>()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun getChildViews(): List<View> = emptyList()

    /**
     * Stored referral code, read once at construction. It is later replaced by the chosen
     * inviter's userName, or cleared when the server rejects the inviter.
     */
    private var inviterCode: String? = ReferralStore.getInviterCode()

    /**
     * Fixed at construction and true only when no referral code was stored. In that case the user
     * may change the inviter; with a stored code the edit button stays hidden.
     */
    private val editableInvite = TextUtils.isEmpty(inviterCode)

    /**
     * Provider name sent with createAccount. onTokenResult may replace it with the Firebase
     * sign-in provider.
     */
    private var signInProvider = "email"

    /**
     * Last picker position, so reopening the birth year dialog starts where the user left it.
     */
    private var birthYearIndex: Int? = null
    private var birthYearDialog: AlertDialog? = null

    private var cameraPermission = PermissionRequester.forCamera(this)
    private var galleryPermission = PermissionRequester.forStorage(this)

    private var pickerDialogFragment: TakePictureDialogFragment? = null

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private val cropLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(it) }

    /**
     * Both pickers share cropLauncher, so camera and gallery results both end in onCropResult.
     */
    private var photoPicker = CameraImagePicker(this, cropLauncher, null)
    private var imagePicker = GalleryImagePicker(this, cropLauncher, null)

    /**
     * Returns the inviter picked in SearchInviterActivity to onSearchInviterResult.
     */
    private val searchInviterLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSearchInviterResult(it) }

    override fun getTitleText() =
        getString(R.string.createAccountActivity_title).uppercase(Locale.ROOT)

    override fun isFeatureEnabled() = true

    override fun initViews(savedInstanceState: Bundle?) {

        // cargamos la foto
        loadPhotoRequest()

        setupCameraButton()

        email?.let {
            viewBinding.emailTextView.text = it
        }

        viewBinding.userNameEditText.run {
            filters = FieldValidator.userNameFilters()
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int) { }
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            s?.let { onUserNameTextChanged(it) }
                        }
                        override fun afterTextChanged(s: Editable?) {
                        }
                    }
            )
            // The watcher is attached before this setText, so a prefilled name is validated at
            // once and may already count toward requiredViews.
            displayName?.let {
                setText(FieldValidator.sanitizeUserName(it))
            }
            setOnEditorActionListener(editorActionListener)
        }

        viewBinding.birthYearEditText.run {
            // Both focus and click open the picker, because tapping a field that already has focus
            // fires no new focus change.
            setOnFocusChangeListener(birthYearFocusChangeListener)
            setOnClickListener(birthYearClickListener)
            addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int) { }
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            s?.let { onBirthYearTextChanged(it) }
                        }
                        override fun afterTextChanged(s: Editable?) {
                        }
                    }
            )
            setOnEditorActionListener(editorActionListener)
        }

        // Focusing or tapping the inviter field, or tapping the edit button, all open the inviter
        // search.
        viewBinding.searchInviterField.run {
            setOnFocusChangeListener(::onInviterFocusChange)
            setOnClickListener(::onInviterFieldClick)
        }

        viewBinding.editInviterButton.run {
            setOnClickListener(::onInviterButtonClick)
        }

        initInviter()

        viewBinding.birthYearCheckBox.run {
            setOnCheckedChangeListener(::onEditableInviteChecked)
        }

        viewBinding.createAccountButton.run {
            // The name is re-read from the field so the latest edit is sent. email and birthYear
            // must already be set, since both are unwrapped with !!.
            setOnClickListener(SafeClickListener {
                displayName = viewBinding.userNameEditText.text.toString()
                viewModel.createAccount(
                    signInProvider, idToken, email!!, password,
                    displayName!!, birthYear!!, inviterCode
                )
            })
        }
    }

    /**
     * Takes the email from the intent. When none came, it falls back to the current Firebase user:
     * it copies their email, display name and photo, and requests the ID token without forcing a
     * refresh. The token arrives later in onTokenResult.
     */
    override fun onPrepare() {
        // obtenemos el email, si nos llega
        email = intent.extras?.getString("EXTRA_EMAIL")
        if (TextUtils.isEmpty(email)) {
            firebaseAuth.currentUser?.apply {

                this.getIdToken(false)
                    .addOnCompleteListener(::onTokenResult)

                this@CreateAccountActivity.email = AuthUtils.getEmail(this)
                this@CreateAccountActivity.displayName = displayName
                photoUri = photoUrl
            }
        }
    }

    /**
     * Dismisses the birth year dialog so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        birthYearDialog?.dismiss()
    }

    /**
     * Stores the new user, then decides which photo to upload. A pending load request supplies the
     * URI of the image it loaded; otherwise photoUri, a saved crop, is used as is. With no photo
     * at all, sign-up finishes at once.
     */
    override fun onUserSignedIn(currentUser: CardStore) {
        CardRepository.setCurrentUser(currentUser)

        photoRequest?.let {
            photoUri = ImageLoader.getUri(it)
            Log.d(TAG, "photoUri = $photoUri")
        }
        // si se encontro la imagen, la subimos
        if (photoUri != null) {
            viewModel.uploadPhoto(photoUri.toString())
        }
        else {
            finishSignUp()
        }
    }

    /**
     * An email that is already used or invalid sends the user to SocialLoginActivity, with the
     * error message passed as the email. A missing or unavailable inviter clears inviterCode and
     * brings back the search field. Every other code, and a null error, goes to the base handler.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        dismissProgressDialog()
        error?.let {
            when (ApiErrorCode.from(it.errorCode)) {
                ApiErrorCode.EMAIL_ALREADY_USED, ApiErrorCode.INVALID_EMAIL_ADDRESS -> {
                    val email = it.errorMessage
                    // redireccionamos a socialLogin
                    startActivity(SocialLoginActivity.newIntent(applicationContext, false, email))
                }
                ApiErrorCode.INVITER_USER_NOT_FOUND, ApiErrorCode.INVITER_USER_NOT_AVAILABLE -> {
                    inviterCode = null
                    updateInviterViews(null)
                }
                else -> super.onError(error, pendingTask)
            }
        }
        ?: super.onError(error, pendingTask)
    }

    /**
     * Shows the error through handleError with a dialog whose action does nothing.
     */
    override fun onInvalidCredentials(error: ApiError) =
            handleError(error, ErrorDialog(TAG, ::noOp))

    private fun noOp() = Unit

    /** The sign-up is done (account created, photo set): on to the post-sign-in screens. */
    private fun finishSignUp() = navigateAfterSignIn()

    /**
     * Besides the base observers, an inviter value refreshes the inviter views and ready ends the
     * sign-up.
     */
    override fun observeViewModel() {

        super.observeViewModel()

        viewModel.inviter.observe(this) {
            updateInviterViews(it)
        }
        viewModel.ready.observe(this) {
            finishSignUp()
        }
    }

    /**
     * Flags the profile as incomplete when the current user has no nickname, then opens the
     * post-sign-up guide instead of the base destination.
     */
    override fun navigateAfterSignIn() {
        if (TextUtils.isEmpty(CardRepository.getCurrentUser()?.profile?.nickname)) {
            val brute = true
            BrivaroApp.setProfileIncomplete(brute)
        }
        startActivity(GuideAfterCreatingAccountActivity.newIntent(applicationContext))
    }

    /**
     * Applies the same nickname check, but continues to the base class's navigateAfterSignIn and
     * skips the guide screen.
     */
    override fun goToMain() {
        if (TextUtils.isEmpty(CardRepository.getCurrentUser()?.profile?.nickname)) {
            val brute = true
            BrivaroApp.setProfileIncomplete(brute)
        }
        super.navigateAfterSignIn()
    }

    override fun getAuthViewModel(): BaseViewModel? = viewModel

    // PRIVATE

    private fun openSearchInviter() =
            searchInviterLauncher.launch(
                    SearchInviterActivity.newIntent(applicationContext, false, inviterCode)
            )

    /**
     * Each picker is launched only after its permission is granted. A denial does nothing.
     */
    private fun launchCameraPicker() =
            cameraPermission.request(this, onCameraPermissionResult)

    private fun launchGalleryPicker() =
            galleryPermission.request(this, onGalleryPermissionResult)

    private val onCameraPermissionResult = object : PermissionListener {
                                            override fun onGranted() {
                                                photoPicker.launch(PickerOptions.Default)
                                            }
                                            override fun onDenied() = Unit
                                        }

    private val onGalleryPermissionResult = object : PermissionListener {
                                                override fun onGranted() {
                                                    imagePicker.launch(PickerOptions.Default)
                                                }
                                                override fun onDenied() = Unit
                                            }

    /**
     * Only a RESULT_OK crop is processed. An IOException while reading or saving is only printed.
     */
    private fun onCropResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            try {
                handleCropOutput(result.data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the inviter returned by the search screen. A cancelled search or a missing extra
     * leaves the views unchanged.
     */
    private fun onSearchInviterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableExtra<Inviter>("EXTRA_SEARCH_INVITER_RESULT")?.let {
                updateInviterViews(it)
            }
        }
    }

    /**
     * Reads UCrop's output, normalizes the bitmap with BitmapFileUtils and writes it back over the
     * same file.
     */
    private fun handleCropOutput(intent: Intent?) {

        // si no existe data, no continuamos
        if (intent == null) return

        val output = UCrop.getOutput(intent)!!
        val imageFile = File(output.path!!)
        var photoBitmap = MediaStore.Images.Media.getBitmap(contentResolver, output)
        photoBitmap = BitmapFileUtils.normalize(photoBitmap)
        saveCroppedPhoto(photoBitmap, imageFile)
    }

    /**
     * Points photoUri at the saved file and shows it. photoRequest is then cleared, so
     * onUserSignedIn uploads this file URI instead of resolving one from the loader.
     */
    private fun saveCroppedPhoto(photo: Bitmap, file: File) {
        BitmapFileUtils.saveToFile(photo, file)
        photoUri = Uri.fromFile(file)
        loadPhotoRequest()
        photoRequest = null
    }

    /**
     * Offers 108 years, from currentYear - 120 at index 0 up to currentYear - 13 at index 107.
     * Without a saved index the picker opens at 90, which is currentYear - 30. Picking a value
     * stores its index and year and writes the year into the field, which runs the birth year
     * watcher.
     */
    private fun createBirthYearDialog(index: Int?): AlertDialog {

        val currentYear = FieldValidator.currentYear()
        val initialBirthYear = currentYear - 120

        val birthYearValues = Array(108) {
            val birthYear = initialBirthYear + it
            birthYear.toString()
        }

        val initialYearPosition = index ?: 90

        return UiUtils.showNumberPickerDoneDlg(
                this, 107, 0, initialYearPosition,
                birthYearValues
        ) { _, which ->

            birthYearIndex = which
            birthYear = birthYearValues[which].toInt()

            // seteamos el valor del birthYear
            viewBinding.birthYearEditText.setText(birthYear.toString())
        }
    }

    /**
     * The dialog fragment is built once and reused. Its second action opens the gallery and its
     * third opens the camera.
     */
    private fun showPhotoOptions() {

        if (pickerDialogFragment == null) {
            pickerDialogFragment = TakePictureDialogFragment().apply {
                setListener(object : TakePictureDialogFragment.TakePictureListener {
                    override fun onSecondAction() = launchGalleryPicker()
                    override fun onThirdAction() = launchCameraPicker()
                })
            }
        }

        pickerDialogFragment?.show(supportFragmentManager, TakePictureDialogFragment.TAG)
    }

    /**
     * With null, only the search field shows. With an inviter, its userName becomes inviterCode
     * and its avatar, level and name are displayed. The edit button and info text depend on
     * editableInvite.
     */
    private fun updateInviterViews(searchedInviter: Inviter?) {
        with (viewBinding) {
            when (searchedInviter) {
                    null -> {
                            searchInviterField.visibility = VISIBLE
                            inviterLayout.visibility = GONE
                            editInviterButton.visibility = GONE
                    }
                        else -> {
                            inviterCode = searchedInviter.userName
                            if (editableInvite) {
                                editInviterButton.visibility = VISIBLE
                                inviteInfoTextView.setText(
                                        R.string.createAccountActivity_editable_invite_info
                                )
                            } else {
                                editInviterButton.visibility = GONE
                                inviteInfoTextView.setText(
                                        R.string.createAccountActivity_not_editable_invite_info
                                )
                            }
                            searchInviterField.visibility = GONE
                            inviterLayout.visibility = VISIBLE
                            inviterAvatarView.setInviter(
                                    searchedInviter.photoUrl, searchedInviter.level, searchedInviter.frame
                            )
                            inviterLevelTextView.setText(searchedInviter.level.name)
                            inviterLevelTextView.setTextColor(
                                    DisplayUtils.getPlanColor(applicationContext, searchedInviter.level)
                            )
                            inviterUserNameTextView.text = searchedInviter.userName
                    }
            }
        }
    }

    /**
     * For example, a valid name and year with the box unchecked gives size 2, which keeps the
     * button disabled.
     */
    private fun updateSubmitButton() {
        viewBinding.createAccountButton.isEnabled = requiredViews.size == 3
    }

    /**
     * A year that fails FieldValidator drops the field from requiredViews and shows the error
     * under it.
     */
    private fun onBirthYearTextChanged(text: CharSequence) {

        if (FieldValidator.isValidBirthYear(text)) {
            requiredViews.add(viewBinding.birthYearEditText)
            InputErrorHelper.clearError(viewBinding.birthYearEditText)
        } else {
            requiredViews.remove(viewBinding.birthYearEditText)
            InputErrorHelper.showError(
                    viewBinding.birthYearEditText, viewBinding.birthYearInputLayout,
                    getString(R.string.createAccountActivity_birthYear_error)
            )
        }

        updateSubmitButton()
    }

    private fun onBirthYearCheckChanged() {

        if (viewBinding.birthYearCheckBox.isChecked) {
            requiredViews.add(viewBinding.birthYearCheckBox)
        } else {
            requiredViews.remove(viewBinding.birthYearCheckBox)
        }

        updateSubmitButton()
    }

    /**
     * validateUserName returns an error string resource, or null when the name is valid. Null adds
     * the field to requiredViews.
     */
    private fun onUserNameTextChanged(text: CharSequence) {

        FieldValidator.validateUserName(text)?.let {
            requiredViews.remove(viewBinding.userNameEditText)
            InputErrorHelper.showError(viewBinding.userNameEditText, viewBinding.userNameInputLayout, getString(it))
        }
        ?: run {
            requiredViews.add(viewBinding.userNameEditText)
            InputErrorHelper.clearError(viewBinding.userNameEditText)
        }

        updateSubmitButton()
    }

    /**
     * Starts from the search-field state. With a stored code, it asks the view model to search for
     * that inviter.
     */
    private fun initInviter() {
        // actualizamos la vista del inviter
        updateInviterViews(null)
        // buscamos el inviter
        if (!TextUtils.isEmpty(inviterCode)) {
            viewModel.searchInviter(inviterCode!!)
        }
    }

    private fun setupCameraButton() {
        with (viewBinding) {
            cameraImageView.run {
                expandTouchArea(100)
                setOnClickListener(::onCameraClick)
            }
        }
    }

    private fun onCameraClick(view: View) = showPhotoOptions()

    /**
     * Starts loading photoUri into the photo view and keeps the request. With no URI, photoRequest
     * is left as it was.
     */
    private fun loadPhotoRequest() {
        photoUri?.let {
            photoRequest = ImageLoader.load(it, viewBinding.photoImageView)
        }
    }

    private fun onInviterFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) openSearchInviter()
    }

    private fun onInviterFieldClick(view: View) {
        openSearchInviter()
    }

    private fun onInviterButtonClick(view: View) {
        openSearchInviter()
    }

    /**
     * Ignores its arguments and re-reads the checkbox state through onBirthYearCheckChanged.
     */
    private fun onEditableInviteChecked(button: CompoundButton, isChecked: Boolean) {
        onBirthYearCheckChanged()
    }

    // el selector de año se abre al tomar el foco y se cierra al perderlo
    private val birthYearFocusChangeListener: (View, Boolean) -> Unit = { _, hasFocus ->
        if (hasFocus) {
            // A new dialog is created on every focus or click. The field keeps only the latest
            // one, and that is the one dismissed on focus loss and in onDestroy.
            birthYearDialog = createBirthYearDialog(birthYearIndex)
        } else {
            birthYearDialog?.dismiss()
        }
    }

    private val birthYearClickListener: (View) -> Unit = {
        birthYearDialog = createBirthYearDialog(birthYearIndex)
    }

    /**
     * On Next or Enter, focus moves to the first field that is not yet valid, checking the user
     * name before the birth year. The keyboard is hidden before focus reaches the picker field.
     * Returning false lets the default editor handling run as well.
     */
    private val editorActionListener = OnEditorActionListener { textView, actionId, event ->
        when (actionId) {
            IME_NULL,
            IME_ACTION_NEXT -> {
                if (!requiredViews.contains(viewBinding.userNameEditText)) {
                    viewBinding.userNameEditText.requestFocus()
                } else {
                    if (!requiredViews.contains(viewBinding.birthYearEditText)) {
                        hideKeyboard()
                        viewBinding.birthYearEditText.requestFocus()
                    } else {
                        hideKeyboard()
                    }
                }
            }
        }
        false
    }

    /**
     * Obtained lazily via FirebaseAuthProvider on first use, in onPrepare.
     */
    private val firebaseAuth: FirebaseAuth by lazy(FirebaseAuthProvider)

    /**
     * Failed requests are ignored. Otherwise every ".com" is removed from the provider, so
     * google.com becomes google; a null provider falls back to email.
     */
    private fun onTokenResult(getTokenResult: Task<GetTokenResult>) {
        if (!getTokenResult.isSuccessful) return
        signInProvider = getTokenResult.result?.signInProvider?.let {
            it.replace(".com", "")
        }
        ?: run {
            "email"
        }
        idToken = getTokenResult.result?.token
    }
}

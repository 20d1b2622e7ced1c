package net.dorsara.brivaro

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.drawable.AnimatedVectorDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.KeyEvent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.NumberPicker
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.RequestTracker
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.microedition.khronos.opengles.GL10

/**
 * Starts the app under Robolectric the way the launcher does and plays a plain-text steps file.
 *
 * The launcher activity comes from the package manager (the manifest's MAIN/LAUNCHER filter); every
 * activity that a screen starts is built and brought up in turn, a finished one is taken down and the
 * one below it resumed (with its result). Between steps the main looper runs, the clock moves on
 * frame by frame (so postDelayed navigation happens) and the REST requests in flight are waited for.
 *
 * Steps, one a line (`#` starts a comment):
 * `tap <view id name or visible text>`, `press <the same>` (a long press), `type <view id name> <text>`,
 * `drag <list id name> <row> to <row>`, `back`, `wait <ms>`, `screen`, `account <email>` (whom the
 * provider's own sign-in answers with, see [providerAccount]), `open <url>` (a link tapped outside the
 * app), `swipe <view id name>`, `swipe up`, `double-tap`, `gallery <MIME type> [length ms]` (a photo or video on the device, see
 * [gallery]), `rotate` (the top screen is recreated, as on a rotation, with its saved state).
 */
class AppHost(private val out: PrintStream = System.out) {
    private class Entry(val controller: ActivityController<out Activity>, val caller: Entry?, val requestCode: Int, val intent: Intent) {
        val activity: Activity get() = controller.get()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val looper = shadowOf(Looper.getMainLooper())
    private val stack = ArrayList<Entry>()
    /** Screens started for a result that finished below the top: their callers get it on resuming. */
    private val unreported = ArrayList<Entry>()
    private val inFlight = AtomicInteger()
    private var toastsSeen = 0
    private var printed = ""
    private var answeredPermissions: Any? = null

    val resumed: Activity? get() = stack.lastOrNull()?.activity

    /** Resolves the launcher activity, brings it up and lets the app run until its screens settle. */
    fun start() {
        // Each start stands for a new process, whose first resume loads the app status again.
        BrivaroApp::class.java.getDeclaredField("appStatusLoaded").apply { isAccessible = true }.setBoolean(null, false)
        watchRequests()
        watchPictures()
        onlineNetwork()
        cameras()
        Gallery.media.clear()
        // The device's google-services config gives the default Firebase app (Analytics asks for it).
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("host").setProjectId("brivaro-host").build())
        }
        // ...and its Facebook app id starts the Facebook SDK (app events), here without sending anything.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("0")
            FacebookSdk.setClientToken("host")
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
            FacebookSdk.setAutoLogAppEventsEnabled(false)
        }
        // The Facebook and Google sign-in libraries' manifests, merged on a device, declare their login screens.
        for (screen in listOf("com.facebook.FacebookActivity", "com.google.android.gms.auth.api.signin.internal.SignInHubActivity")) {
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { packageName = app.packageName; name = screen })
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        launch.setClassName(info.packageName, info.name)
        out.println("> launch ${info.name}")
        bringUp(launch, null, -1)
        settle(minClockMs = 2000)
    }

    /** Plays [file]'s steps, printing the screen after each. */
    fun play(file: File) {
        steps(file).forEach { step(it) }
    }

    /** Plays [file]'s steps as [play] does, keeping each step with the texts visible after it. */
    fun playKeepingTexts(file: File): List<Pair<String, List<String>>> = steps(file).map { step(it); it to visibleTexts() }

    fun step(line: String) {
        out.println("> $line")
        val command = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "").trim()
        when (command) {
            "tap" -> tap(arg)
            "press" -> press(arg)
            "type" -> type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
            "back" -> back()
            "drag" -> arg.split(' ').let { drag(it[0], it[1].toInt(), it[3].toInt()) }
            "wait" -> settle(minClockMs = arg.toLong(), realTime = true)
            "screen" -> {}
            "account" -> providerAccount(arg)
            // A link tapped outside the app (a browser, a message): the activity that the manifest gives for it.
            "open" -> bringUp(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE), null, -1)
            "swipe" -> swipe(arg)
            "double-tap" -> doubleTap()
            "gallery" -> gallery(arg.substringBefore(' '), arg.substringAfter(' ', "0").toLong())
            "rotate" -> stack.last().controller.recreate()
            else -> error("unknown step: $line")
        }
        if (command != "wait") settle()
        printScreen()
    }

    /**
     * The provider's own sign-in (Apple, Google, Facebook through Firebase) is outside: from here on it
     * answers with [email]'s account, carrying an ID token that the backend stand-in reads.
     */
    fun providerAccount(email: String) {
        FirebaseAuth.getInstance().answer = { credential ->
            FirebaseUser("f-$email", email, providerData = listOf(UserInfo(credential.provider, email)), idToken = BackendStandIn.idToken(email, credential.provider))
        }
    }

    /** The device's gallery (MediaStore), which a picker lists: media of a MIME type and length (ms, 0 for a photo). */
    class Gallery : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            android.database.MatrixCursor(projection ?: arrayOf("_id", "mime_type", "duration")).apply {
                media.forEachIndexed { index, (mime, length) ->
                    addRow(projection.orEmpty().map { when (it) { "_id" -> index + 1L; "mime_type" -> mime; "duration" -> length; else -> null } }.toTypedArray())
                }
            }
        override fun getType(uri: Uri): String? = medium(uri)?.first
        /** A new photo (the camera's) comes first; its bytes go to [openFile]'s file. */
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? {
            media.add(0, Pair(values?.getAsString("mime_type") ?: "image/jpeg", 0L))
            return android.content.ContentUris.withAppendedId(uri, 1)
        }
        /** A medium's bytes: the camera's photo as written, one that a step put in the gallery made when first read. */
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor {
            val file = File(context!!.cacheDir, "gallery-${uri.lastPathSegment}")
            if (!file.exists() && mode == "r") medium(uri)?.let { (mime, length) ->
                if (mime.startsWith("video/")) ShadowVideoRecorder.movie(file, (length / 1000).toInt()) else file.writeBytes(ShadowPictureCamera.picture)
            }
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode))
        }
        /** The medium that [uri] names: its id counts from 1 in [media]'s order. */
        private fun medium(uri: Uri) = media.getOrNull(uri.lastPathSegment!!.toInt() - 1)
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
        companion object { val media = mutableListOf<Pair<String, Long>>() }
    }

    /** Puts a photo or video ([mimeType], [lengthMs]) in the device's gallery. */
    fun gallery(mimeType: String, lengthMs: Long) {
        if (Gallery.media.isEmpty()) Robolectric.setupContentProvider(Gallery::class.java, android.provider.MediaStore.AUTHORITY)
        Gallery.media.add(0, Pair(mimeType, lengthMs))
    }

    fun tap(target: String) {
        val view = findView(target) ?: return pickSpinnerItem(target) ?: error("nothing to tap: $target")
        touchable(view, target)
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) {
            // A row of a list (ListView, Spinner's list) is clicked through its list, as a touch does.
            val list = clickable.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(clickable)
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position))
                return
            }
            clickable = clickable.parent as? View
        }
        // A label that takes no tap stands for the textless button of its row (a radio button beside a name).
        if (clickable == null) (view.parent as? ViewGroup)?.let { row ->
            generateSequence(listOf<View>(row)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
                .flatten().filterIsInstance<android.widget.CompoundButton>().firstOrNull()
        }?.let { return touchable(it, target).performClick().let {} }
        // A user's tap on a disabled view does nothing.
        if (!(clickable ?: view).isEnabled) return out.println("  (not enabled: $target)")
        touchable(clickable ?: view, target).performClick()
    }

    /** A finger can't touch a view that has no width or no height on the screen. */
    private fun touchable(view: View, target: String): View = view.also {
        check(it.width > 0 && it.height > 0) { "can't tap $target: ${idName(it)} (${it.javaClass.simpleName}) is ${it.width}x${it.height} on the screen" }
    }

    /**
     * A spinner's item, tapped in the list that the spinner opens (Robolectric shows no popup window):
     * the spinner on screen that holds it selects it, as that tap does. Null when no spinner holds it.
     */
    private fun pickSpinnerItem(target: String): Unit? {
        // As on a device, the spinner reports the selection after its layout, with the selected view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        for (spinner in windows().flatMap { visibleViews(it) }.filterIsInstance<Spinner>()) {
            val adapter = spinner.adapter ?: continue
            val position = (0 until adapter.count).firstOrNull { adapter.getItem(it)?.toString().equals(target, ignoreCase = true) } ?: continue
            return spinner.setSelection(position)
        }
        return null
    }

    /**
     * A swipe on a pager brings its next page in; one on a number picker's wheel moves it on by one value;
     * `up` is a finger's slow swipe up the middle of the screen: it moves step by step, so the screen's content
     * scrolls along, and rests before it lifts, so nothing flings.
     */
    fun swipe(idName: String) {
        if (idName == "up") return touchScreen(listOf(0.6f to 0L) + (1..8).map { 0.6f - 0.05f * it to 20L * it } + listOf(0.2f to 300L, 0.2f to 350L))
        when (val view = findView(idName)) {
            is ViewPager -> view.setCurrentItem(view.currentItem + 1, true)
            is NumberPicker -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { view.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DPAD_DOWN)) }
            else -> error("nothing to swipe: $idName")
        }
    }

    /** Two quick taps on the middle of the screen. */
    fun doubleTap() = touchScreen(listOf(0.5f to 0L, 0.5f to 50L), listOf(0.5f to 150L, 0.5f to 200L))

    /** Fingers on the resumed screen's middle, each a list of (height fraction, ms from the start): down, moves, up. */
    private fun touchScreen(vararg strokes: List<Pair<Float, Long>>) {
        val activity = resumed ?: error("no screen to touch")
        val decor = activity.window.decorView
        val start = SystemClock.uptimeMillis()
        for (stroke in strokes) stroke.forEachIndexed { i, (y, at) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; stroke.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start + stroke[0].second, start + at, action, decor.width / 2f, decor.height * y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A long press: the view, or the nearest of its parents that takes long clicks. */
    fun press(target: String) {
        val view = findView(target) ?: error("nothing to press: $target")
        var pressable: View? = view
        while (pressable != null && !pressable.isLongClickable) pressable = pressable.parent as? View
        (pressable ?: view).performLongClick()
    }

    /** A finger's long press on row [from] of [listId]'s list, a slow move onto row [to] and the release. */
    fun drag(listId: String, from: Int, to: Int) {
        val list = findView(listId) as? RecyclerView ?: error("no list: $listId")
        list.scrollToPosition(minOf(from, to))
        settle()
        val source = list.findViewHolderForAdapterPosition(from)?.itemView ?: error("no row $from in $listId (rows laid out: ${(0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }}, ${list.adapter?.itemCount} in all)")
        val target = list.findViewHolderForAdapterPosition(to)?.itemView ?: error("no row $to in $listId")
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        fun centre(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Pair(it[0] - origin[0] + view.width / 2f, it[1] - origin[1] + view.height / 2f) }
        val (x0, y0) = centre(source)
        val (x1, y1) = centre(target)
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0).let { list.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, x0, y0)
        looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // The finger goes a little past the target's centre, as a row is dropped only once it is crossed.
        for (i in 1..20) {
            send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * 1.4f * i / 20, y0 + (y1 - y0) * 1.4f * i / 20)
            looper.idleFor(Duration.ofMillis(FRAME_MS))
        }
        send(MotionEvent.ACTION_UP, x0 + (x1 - x0) * 1.4f, y0 + (y1 - y0) * 1.4f)
    }

    fun type(idName: String, text: String) {
        val view = findView(idName) as? TextView ?: error("no text field: $idName")
        view.requestFocus()
        view.text = text
    }

    fun back() {
        val dialog = shownDialogs().lastOrNull()
        if (dialog != null) return dialog.onBackPressed()
        val activity = resumed ?: return
        // The device calls onBackPressed (an activity's override, else its back dispatcher).
        activity.onBackPressed()
    }

    /**
     * Runs the main looper, frame by frame on the clock, until at least [minClockMs] have passed (with [realTime], on the wall clock too), no
     * request is in flight and the screen (activity, fragments, dialogs) has not changed for 300 ms.
     */
    fun settle(minClockMs: Long = 0, realTime: Boolean = false) {
        var clock = 0L
        var quietSince = 0L
        var signature = signature()
        while (clock < minClockMs + 10_000) {
            val realDeadline = System.currentTimeMillis() + 15_000
            while (inFlight.get() + ShadowGLSurfaceView.pending.get() > 0 && System.currentTimeMillis() < realDeadline) {
                looper.idle()
                follow()
                Thread.sleep(5)
            }
            looper.idleFor(Duration.ofMillis(FRAME_MS))
            // While the user waits, the device's own threads (a camera's, a file write) go on in real time.
            if (realTime && clock < minClockMs) Thread.sleep(FRAME_MS)
            clock += FRAME_MS
            windows().forEach { settleDrawers(it) }
            follow()
            val now = signature()
            if (now != signature) {
                signature = now
                quietSince = clock
            }
            if (clock >= minClockMs && clock - quietSince >= 300 && inFlight.get() == 0) break
        }
    }

    /** A drawer or a pager slides in computeScroll, which a device's drawing calls each frame; Robolectric draws nothing. */
    private fun settleDrawers(view: View) {
        if (view is DrawerLayout || view is ViewPager || view is NumberPicker) view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) settleDrawers(view.getChildAt(i))
    }

    /** Brings up the activities started since the last look and takes down the finished ones. */
    private fun follow() {
        val started = ArrayList<Pair<Intent, Int>>()
        val shadowApp = shadowOf(app)
        val top = stack.lastOrNull()
        if (top != null) allowPermissions(top.activity)
        if (top != null) {
            while (true) {
                val next = shadowOf(top.activity).nextStartedActivityForResult ?: break
                started.add(0, next.intent to next.requestCode)
            }
        }
        while (shadowApp.nextStartedActivity != null) { /* the same starts, already taken */ }
        for ((intent, requestCode) in started) {
            val caller = stack.lastOrNull()
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.activity.finish() }
            bringUp(intent, caller, requestCode)
        }
        val finished = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        if (finished.isEmpty()) return
        val wasTop = stack.last()
        if (wasTop in finished) printScreenIfChanged()
        for (entry in finished) {
            stack.remove(entry)
            if (!entry.activity.isDestroyed) entry.controller.pause().stop().destroy()
        }
        unreported.addAll(finished.filter { it.requestCode >= 0 })
        val newTop = stack.lastOrNull() ?: return
        if (wasTop in finished) {
            unreported.filter { it.caller === newTop }.also { unreported.removeAll(it) }.forEach {
                shadowOf(newTop.activity).receiveResult(it.intent, shadowOf(it.activity).resultCode, shadowOf(it.activity).resultIntent)
            }
            newTop.controller.restart().resume().topActivityResumed(true)
            showWindow(newTop.activity, true)
            announce()
        }
    }

    private fun bringUp(intent: Intent, caller: Entry?, requestCode: Int) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        if (component == null) {
            if (intent.action == Intent.ACTION_GET_CONTENT && caller != null && requestCode >= 0) return pickPicture(caller, intent)
            if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") return
            out.println("  (no activity here handles $intent)")
            return
        }
        if (stack.isNotEmpty()) printScreenIfChanged()
        // A singleTask activity already running is brought back: those above it end, it gets the intent.
        val singleTask = app.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        val running = stack.lastOrNull { it.activity.javaClass.name == component.className && !it.activity.isFinishing }
        if (singleTask && running != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0) {
            val wasTop = running === stack.last()
            while (stack.last() !== running) stack.removeAt(stack.lastIndex).let { if (!it.activity.isDestroyed) it.controller.pause().stop().destroy() }
            if (wasTop) running.controller.pause().newIntent(intent).resume() else running.controller.newIntent(intent).restart().resume()
            showWindow(running.activity, true)
            return announce()
        }
        stack.lastOrNull()?.takeIf { !it.activity.isFinishing }?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component))
        stack.add(Entry(controller, caller, requestCode, intent))
        controller.setup()
        showWindow(controller.get(), true)
        stack.filter { it !== stack.last() && !it.activity.isFinishing }.forEach { runCatching { it.controller.stop() }; showWindow(it.activity, false) }
        announce()
    }

    /**
     * The window manager tells a visible activity's views that their window shows, and a stopped one's that it
     * is hidden (Robolectric's windows stay hidden, so a view's animation never starts). Robolectric still draws nothing.
     */
    private fun showWindow(activity: Activity, visible: Boolean) {
        val decor = activity.window.peekDecorView() ?: return
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(decor) ?: return
        val visibility = if (visible) View.VISIBLE else View.GONE
        attachInfo.javaClass.getDeclaredField("mWindowVisibility").apply { isAccessible = true }.setInt(attachInfo, visibility)
        decor.dispatchWindowVisibilityChanged(visibility)
        View::class.java.getDeclaredMethod("dispatchVisibilityAggregated", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(decor, visible)
    }

    /** The device asks the user for the permissions that [activity] requests; the user allows them. */
    private fun allowPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answeredPermissions) return
        answeredPermissions = request
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    /** The device's gallery (outside the app) answers a content pick with a picture the user chooses. */
    private fun pickPicture(caller: Entry, intent: Intent) {
        val file = File(app.cacheDir, "gallery-picture.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        out.println("  (the gallery answers with ${file.name})")
        shadowOf(caller.activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun announce() {
        out.println("  -> ${resumed?.javaClass?.simpleName}")
    }

    /** The device has a back and a front camera (Robolectric's legacy camera), each recording 640x480 video. */
    private fun cameras() {
        ShadowPictureCamera.picture
        for ((id, facing) in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT).withIndex()) {
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().also { it.facing = facing })
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 1_000_000, 30, 640, 480,
                MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1))
        }
    }

    /** The device is online: its active network has internet (Robolectric's has no capabilities). */
    private fun onlineNetwork() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Counts the Volley requests between queued and finished, so [settle] waits for their answers. */
    private fun watchRequests() {
        val field = RequestTracker::class.java.getDeclaredField("queue").apply { isAccessible = true }
        val queue = field.get(RequestTracker.getInstance()) as? RequestQueue ?: return
        queue.addRequestEventListener { _, event ->
            when (event) {
                RequestQueue.RequestEvent.REQUEST_QUEUED -> inFlight.incrementAndGet()
                RequestQueue.RequestEvent.REQUEST_FINISHED -> inFlight.decrementAndGet()
                else -> {}
            }
        }
    }

    /** Glide loads its pictures on executors whose work counts as in flight too, so [settle] waits for the pictures. */
    private fun watchPictures() {
        val wrap = GlideExecutor::class.java.getDeclaredConstructor(ExecutorService::class.java).apply { isAccessible = true }
        fun counted() = wrap.newInstance(object : ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, LinkedBlockingQueue(), { Thread(it).apply { isDaemon = true } }) {
            override fun execute(work: Runnable) {
                inFlight.incrementAndGet()
                super.execute { try { work.run() } finally { inFlight.decrementAndGet() } }
            }
        })
        Glide.tearDown()
        Glide.init(app, GlideBuilder().setSourceExecutor(counted()).setDiskCacheExecutor(counted()))
    }

    /** The dialogs shown over this app's screens (not one that an earlier run's screen shows late). */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        var context = dialog.context
        while (context !is Activity && context is android.content.ContextWrapper) context = context.baseContext
        dialog.isShowing && (context !is Activity || stack.any { it.activity === context })
    }

    private fun windows(): List<View> =
        shownDialogs().reversed().mapNotNull { it.window?.decorView } + listOfNotNull(resumed?.window?.decorView)

    /** The view on screen, else one that a scroll brings on screen (scrolled to, as a user would). */
    private fun findView(target: String): View? {
        findView(target, onScreen = true)?.let { return it }
        findView(target, onScreen = false)?.takeIf { scrolledAway(it) }?.let {
            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
            looper.idle()
            return it
        }
        // A list lays out only its rows on screen: the lists on screen are scrolled down in turn, then up.
        var direction = 1
        repeat(40) {
            val views = windows().flatMap { visibleViews(it) }
            val lists = views.filterIsInstance<AbsListView>().filter { it.canScrollList(direction) }
            val recyclers = views.filterIsInstance<RecyclerView>().filter { it.canScrollVertically(direction) }
            if (lists.isEmpty() && recyclers.isEmpty()) {
                if (direction < 0) return null
                direction = -1
                return@repeat
            }
            lists.forEach { it.scrollListBy(direction * it.height / 2) }
            recyclers.forEach { it.scrollBy(0, direction * it.height / 2) }
            looper.idle()
            findView(target, onScreen = true)?.let { return it }
        }
        return null
    }

    /** Whether [view] lies in a scroll view or list (or a coordinator, whose header scrolls away) that is itself on screen. */
    private fun scrolledAway(view: View): Boolean {
        var parent = view.parent as? View
        while (parent != null) {
            val scrolls = parent is ScrollView || parent is HorizontalScrollView || parent is NestedScrollView || parent is RecyclerView ||
                parent is androidx.coordinatorlayout.widget.CoordinatorLayout
            if (scrolls && parent.getGlobalVisibleRect(Rect())) return true
            parent = parent.parent as? View
        }
        return false
    }

    private fun findView(target: String, onScreen: Boolean): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        val views = windows().flatMap { visibleViews(it, onScreen) }
        if (id != 0) views.firstOrNull { it.id == id }?.let { return it }
        val texts = views.filterIsInstance<TextView>()
        return texts.firstOrNull { it.text.toString().trim().equals(target, ignoreCase = true) }
            ?: views.firstOrNull { it.contentDescription?.toString().equals(target, ignoreCase = true) }
            // A toolbar icon with neither id nor text: by the name of the drawable it shows.
            ?: views.filterIsInstance<ImageView>().firstOrNull { image ->
                image.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }?.let { app.resources.getResourceEntryName(it) } == target
            }
            ?: texts.firstOrNull { it.text.toString().contains(target, ignoreCase = true) }
    }

    private fun visibleViews(root: View, onScreen: Boolean = true): List<View> {
        val views = ArrayList<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (onScreen && view.width > 0 && view.height > 0 && !view.getGlobalVisibleRect(Rect())) return
            views.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return views
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "-" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")

    private fun fragments(manager: FragmentManager, depth: Int, lines: MutableList<String>) {
        for (fragment in manager.fragments) {
            if (!fragment.isAdded) continue
            val kind = if (fragment is DialogFragment && fragment.showsDialog) "dialog " else ""
            val state = if (fragment.isVisible) "shown" else if (fragment.isHidden) "hidden" else "not shown"
            lines.add("  ".repeat(depth) + "$kind${fragment.javaClass.simpleName}${fragment.tag?.let { " [$it]" } ?: ""} ($state)")
            if (fragment.isVisible) fragments(fragment.childFragmentManager, depth + 1, lines)
        }
    }

    private fun signature(): String {
        val activity = resumed ?: return ""
        val lines = ArrayList<String>()
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, 0, lines)
        return activity.javaClass.name + lines + shownDialogs().map { it.javaClass.name }
    }

    private fun textViews(window: View): List<TextView> = visibleViews(window).filterIsInstance<TextView>()
        .filter { it.text.isNotBlank() || (it is EditText && hint(it).isNotBlank()) }

    /** A field's hint, or that of the TextInputLayout that shows it in the field's place. */
    private fun hint(field: TextView): String = (field.hint ?: (field.parent?.parent as? TextInputLayout)?.hint)?.toString().orEmpty()

    /** The texts visible on the resumed activity and the dialogs over it. */
    fun visibleTexts(): List<String> = windows().flatMap { textViews(it) }.map { it.text.toString() }

    /** The fragments shown on the resumed activity, nested ones included. */
    fun shownFragments(): List<Fragment> {
        val shown = ArrayList<Fragment>()
        fun walk(manager: FragmentManager) = manager.fragments.filter { it.isVisible }.forEach { shown.add(it); walkChildren(it, shown) }
        (resumed as? FragmentActivity)?.let { walk(it.supportFragmentManager) }
        return shown
    }

    private fun walkChildren(fragment: Fragment, shown: MutableList<Fragment>) {
        fragment.childFragmentManager.fragments.filter { it.isVisible }.forEach { shown.add(it); walkChildren(it, shown) }
    }

    /** Prints the screen being left, unless it was printed as it is. */
    private fun printScreenIfChanged() {
        if (signature() != printed) printScreen()
    }

    /** Prints the resumed activity, its fragments, the dialogs and toasts shown, and the visible texts. */
    fun printScreen() {
        val activity = resumed
        out.println("screen: ${activity?.javaClass?.name ?: "(no activity)"}")
        if (activity == null) return
        printed = signature()
        val fragmentLines = ArrayList<String>()
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, 0, fragmentLines)
        if (fragmentLines.isNotEmpty()) {
            out.println("  fragments:")
            fragmentLines.forEach { out.println("    $it") }
        }
        val dialogs = shownDialogs()
        dialogs.forEach { out.println("  dialog: ${it.javaClass.simpleName}") }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) {
            out.println("  toast: ${ShadowToast.getTextOfLatestToast()}")
            toastsSeen = toasts
        }
        for (window in windows().reversed()) {
            val dialogWindow = window !== activity.window?.decorView
            out.println(if (dialogWindow) "  texts (dialog):" else "  texts:")
            for (view in textViews(window)) {
                val text = view.text?.toString().orEmpty()
                val hint = hint(view)
                val field = if (view is EditText) " (field${if (hint.isNotBlank()) ", hint \"$hint\"" else ""})" else ""
                out.println("    ${idName(view)}: \"${text.replace("\n", "\\n")}\"$field")
            }
            val blank = showingNothing(window)
            if (blank.isNotEmpty()) out.println("  showing nothing: ${blank.joinToString()}")
        }
    }

    /** The visible controls that a user can't read: a button or clickable label with no words, an icon button with no image. */
    private fun showingNothing(window: View): List<String> = visibleViews(window).mapNotNull { view ->
        val words = view is TextView && view !is EditText && (view !is android.widget.CompoundButton || view is android.widget.ToggleButton) &&
            (view is android.widget.Button || view.isClickable) && view.text.isBlank() && view.compoundDrawables.all { it == null }
        val image = view is ImageView && (view is android.widget.ImageButton || view.isClickable) && view.drawable == null && view.background == null
        if (words) "${idName(view)} (no words)" else if (image) "${idName(view)} (no image)" else null
    }

    /** Dynamic links go through Play services, which Robolectric lacks: here no intent carries one. */
    @Implements(FirebaseDynamicLinks::class)
    class ShadowDynamicLinks {
        companion object {
            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseDynamicLinks = object : FirebaseDynamicLinks() {
                override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = Tasks.forResult(null)
                override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(null)
                override fun createDynamicLink(): DynamicLink.Builder = error("no dynamic links under Robolectric")
            }
        }
    }

    /** Play services are not installed under Robolectric; the host stands for a device that has them. */
    @Implements(GoogleApiAvailability::class)
    class ShadowPlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /**
     * The device's GL, which Robolectric lacks: a GLSurfaceView's renderer gets its surface at the view's size and
     * draws each requested frame on the host's GL thread, where the queued events also run. Robolectric's GLES
     * calls do nothing, so a frame read back is blank.
     */
    @Implements(GLSurfaceView::class)
    class ShadowGLSurfaceView : org.robolectric.shadows.ShadowSurfaceView() {
        @RealObject
        private lateinit var view: GLSurfaceView
        private var renderer: GLSurfaceView.Renderer? = null
        private var hasSurface = false

        /** Once laid out in its window, the view has its surface and draws a first frame. */
        @Implementation
        fun setRenderer(renderer: GLSurfaceView.Renderer) {
            this.renderer = renderer
            view.post { requestRender() }
        }

        @Implementation
        fun setRenderMode(mode: Int) {}

        @Implementation
        fun queueEvent(event: Runnable) = onGlThread { event.run() }

        @Implementation
        fun requestRender() = onGlThread {
            val renderer = renderer ?: return@onGlThread
            if (!hasSurface) {
                renderer.onSurfaceCreated(gl, null)
                renderer.onSurfaceChanged(gl, maxOf(view.width, 1), maxOf(view.height, 1))
                hasSurface = true
            }
            renderer.onDrawFrame(gl)
        }

        @Implementation
        fun onPause() {}

        @Implementation
        fun onResume() {}

        companion object {
            /** GL10 calls (a renderer's glViewport) do nothing either. */
            private val gl = java.lang.reflect.Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, method, _ ->
                if (method.returnType == Int::class.javaPrimitiveType) 0 else null
            } as GL10
            private val glThread = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, "GL").apply { isDaemon = true } }
            /** GL work queued and not yet done; [settle] waits for it. */
            val pending = AtomicInteger()

            private fun onGlThread(work: () -> Unit) {
                pending.incrementAndGet()
                glThread.execute { try { work() } finally { pending.decrementAndGet() } }
            }
        }
    }

    /** An animated vector runs on the UI thread from its start (its render-thread animator would wait for a draw, and Robolectric draws nothing). */
    @Implements(AnimatedVectorDrawable::class)
    class ShadowAnimatedVector : org.robolectric.shadows.ShadowDrawable() {
        @RealObject
        private lateinit var drawable: AnimatedVectorDrawable

        @Implementation
        fun start() {
            drawable.forceAnimationOnUI()
            org.robolectric.shadow.api.Shadow.directlyOn<Any?, AnimatedVectorDrawable>(drawable, AnimatedVectorDrawable::class.java, "start")
        }
    }

    /** The device's recorder writes a real MP4 as long as the recording (a text sample a second), which a player or trimmer can read. */
    @Implements(MediaRecorder::class)
    class ShadowVideoRecorder : org.robolectric.shadows.ShadowMediaRecorder() {
        private var startedAt = 0L

        @Implementation
        override fun start() {
            super.start()
            startedAt = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun stop() {
            super.stop()
            movie(File(outputPath ?: return), ((SystemClock.uptimeMillis() - startedAt) / 1000).toInt())
        }

        companion object {
            /** Writes a [seconds] long MP4 to [file], with its length known to the device's media retriever. */
            fun movie(file: File, seconds: Int) {
                val track = com.googlecode.mp4parser.authoring.tracks.TextTrackImpl()
                for (second in 0 until seconds) track.subs.add(com.googlecode.mp4parser.authoring.tracks.TextTrackImpl.Line(second * 1000L, (second + 1) * 1000L, "second $second"))
                java.io.FileOutputStream(file).use {
                    com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder().build(com.googlecode.mp4parser.authoring.Movie().apply { addTrack(track) }).writeContainer(it.channel)
                }
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
                    org.robolectric.shadows.util.DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.fromFile(file)),
                    android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
            }
        }
    }

    /** The legacy camera's full-size picture (Robolectric's answers only the three-callback call, with no bytes): a 640x480 JPEG. */
    @Implements(Camera::class)
    class ShadowPictureCamera : ShadowCamera() {
        @Implementation
        fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, postview: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            shutter?.onShutter()
            jpeg?.onPictureTaken(picture, null)
        }

        companion object {
            val picture: ByteArray = java.io.ByteArrayOutputStream().also {
                javax.imageio.ImageIO.write(java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
            }.toByteArray()
        }
    }

    companion object {
        private const val FRAME_MS = 16L

        /** A steps file's steps: its lines, less blank ones and `#` comments. */
        fun steps(file: File): List<String> = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
    }
}

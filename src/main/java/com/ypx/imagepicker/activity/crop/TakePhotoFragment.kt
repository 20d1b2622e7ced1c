/*
 * Shows a live camera preview for taking a still photo and writes each captured picture to a new
 * content uri off the main thread. Camera and storage permission is requested every time the
 * fragment starts: onPermissionDenied finishes the host activity, onPermissionGranted opens the
 * camera, and onStop closes it again. The view's buttons switch the lens, cycle the flash through
 * FlashState, and toggle between a square and a 3:4 picture size. Changing the size closes and
 * reopens the camera. Each PictureResult goes to MyCameraListener, which saves it on a worker
 * thread and then notifies an ImagePickAndCropActivity host on the UI thread.
 */
package com.ypx.imagepicker.activity.crop

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import com.brivaro.utils.viewBindingFragment
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.internal.WorkerHandler
import net.dorsara.brivaro.R
import com.ypx.imagepicker.databinding.FragmentTakePhotoBinding
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import unnamed.ImageStorage as FileSaver
import com.otaliastudios.cameraview.controls.Flash
import unnamed.LifecycleListener
import unnamed.PermissionRequester

internal class TakePhotoFragment : Fragment(R.layout.fragment_take_photo), LifecycleListener {

    private val binding: FragmentTakePhotoBinding by viewBindingFragment(FragmentTakePhotoBinding::bind)

    /**
     * Starts at Auto to match the Flash.AUTO set on the camera in onViewCreated. The flash button
     * then advances it from Auto to On to Off and back to Auto.
     */
    private var flashState: FlashState = FlashState.Auto
    /**
     * A delta of 0 makes the selector accept only sizes whose ratio is exactly 1:1. portraitRatio
     * does the same for 3:4.
     */
    private val squareRatio = SizeSelectors.aspectRatio(AspectRatio.of(1, 1), 0f)
    private val portraitRatio = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0f)
    private val permissionHelper = PermissionRequester.PermissionPresets.forStorageAndCamera(this)
    /**
     * Stays null if the fragment has no activity when the view is created.
     */
    private var cameraListener: CameraListener? = null

    /**
     * onStart2 runs the denial path, which finishes the host activity.
     */
    override fun onStart2() = onPermissionDenied()

    /**
     * onStop2 runs the grant path, which opens the camera preview.
     */
    override fun onStop2() = onPermissionGranted()

    fun onPermissionDenied() {
        activity?.finish()
    }

    /**
     * Permission is requested on every start because onStop closes the camera, and the preview
     * only reopens through onPermissionGranted.
     */
    override fun onStart() {
        super.onStart()
        activity?.apply {
            permissionHelper.request(this@apply, this@TakePhotoFragment)
        }
    }

    fun onPermissionGranted() {
        binding.b.open()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the camera through a binding built from the view that is still present here. If
        // view is null, the destroy call is skipped.
        view?.let { FragmentTakePhotoBinding.bind(it).b.destroy() }
    }

    override fun onStop() {
        super.onStop()
        binding.b.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.f.setOnClickListener {
            activity?.onBackPressed()
        }

        // isActivated doubles as the lens state: false means the back camera and true means the
        // front camera.
        binding.p.isActivated = false
        binding.p.setOnClickListener {
            binding.p.isActivated = !binding.p.isActivated
            if (binding.p.isActivated) {
                binding.b.facing = Facing.FRONT
            } else {
                binding.b.facing = Facing.BACK
            }
            // The rotation always runs from 0 to 180 degrees, so the icon jumps back to 0 at the
            // start of each press before turning.
            ObjectAnimator.ofFloat(binding.p, View.ROTATION, 0f, 180f).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }.start()
        }

        binding.q.apply {
            setOnClickListener {
                // Each press advances the mode and updates the icon and the camera's Flash setting
                // together, keeping all three in step. For example, Auto becomes On, flash_on is
                // shown and Flash.ON is set.
                when (flashState) {
                    is FlashState.Auto -> {
                        flashState = FlashState.On
                        setImageResource(R.drawable.flash_on)
                        binding.b.flash = Flash.ON
                    }
                    is FlashState.On -> {
                        flashState = FlashState.Off
                        setImageResource(R.drawable.flash_off)
                        binding.b.flash = Flash.OFF
                    }
                    is FlashState.Off -> {
                        flashState = FlashState.Auto
                        setImageResource(R.drawable.flash_auto)
                        binding.b.flash = Flash.AUTO
                    }
                }
            }
        }

        // isActivated marks square mode. True selects the 1:1 size and the state_three to
        // state_two transition; false selects the 3:4 size and the reverse transition.
        binding.g.isActivated = false
        binding.g.setOnClickListener {
            binding.g.isActivated = !binding.g.isActivated
            if (binding.g.isActivated) {
                binding.y.setTransition(R.id.state_three, R.id.state_two)
                binding.y.setTransitionDuration(300)
                binding.y.transitionToEnd()
                binding.b.setPictureSize(squareRatio)
                // The camera is closed and opened again after the size selector changes, so the
                // preview restarts with the new selector set.
                binding.b.close()
                binding.b.open()
            } else {
                binding.y.setTransition(R.id.state_two, R.id.state_three)
                binding.y.setTransitionDuration(300)
                binding.y.transitionToEnd()
                binding.b.setPictureSize(portraitRatio)
                binding.b.close()
                binding.b.open()
            }
        }

        cameraListener = activity?.let { MyCameraListener(it) }
        // Audio is off and flash starts at AUTO, matching the initial flashState.
        binding.b.audio = Audio.OFF
        binding.b.flash = Flash.AUTO
        binding.b.addCameraListener(cameraListener as MyCameraListener)
        // The shutter button plays its animated drawable, requests the capture and shows the k0
        // overlay all at once, without waiting for the picture result.
        binding.x.setOnClickListener {
            val anim = binding.x.drawable as Animatable
            anim.start()
            binding.b.takePicture()

            showShutterFlash()
        }
    }

    private fun showShutterFlash() {
        // The overlay stays VISIBLE after the fade, only at alpha 0, and restarts from alpha 1 on
        // each shot.
        binding.k0.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(binding.k0, View.ALPHA, 1f, 0f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
        }.start()
    }        
        
    companion object Factory {        
        fun newInstance() = TakePhotoFragment()        
    }
    
    /**
     * Receives capture results for the fragment. It holds the activity through a WeakReference, so
     * a pending save does not keep a finished activity reachable.
     */
    class MyCameraListener(activity: Activity) : CameraListener() {

        private val activityRef: WeakReference<Activity> = WeakReference(activity)

        override fun onPictureTaken(result: PictureResult) {
            // If the activity is gone, or no image uri can be created, the picture is dropped
            // without being saved.
            val activity = activityRef.get() ?: return
            val contentUri = FileSaver.createImageUri(activity) ?: return
            savePicture(
                result,
                activity,
                contentUri,
                object : Callback {
                    override fun onComplete() {
                        // The activity is looked up again after the save. Only an
                        // ImagePickAndCropActivity host is notified; any other host gets no call.
                        val act = activityRef.get()
                        (act as? ImagePickAndCropActivity)?.onPhotoSaved()
                    }
                })
        }

        override fun onCameraError(exception: CameraException) {}

        override fun onCameraOpened(options: CameraOptions) {}

        override fun onOrientationChanged(value: Int) {}

        fun interface Callback {
            @UiThread
            fun onComplete()
        }

        /**
         * The write is handed to WorkerHandler rather than run in the caller.
         */
        private fun savePicture(
            result: PictureResult, context: Context, uri: Uri, callback: Callback
        ) {
            WorkerHandler.execute(Runnable {
                writeToFile(context, uri, result, callback)
            })
        }

        // Writes the picture bytes to the uri; the stream itself is only closed when writing fails.
        private fun writeToFile(
            context: Context, uri: Uri, result: PictureResult, callback: Callback
        ) {
            // Opens the uri in write mode through the content resolver. On an IOException the
            // descriptor is closed and the method returns before handleCapturedImage and the
            // callback run.
            context.contentResolver.openFileDescriptor(uri, "w")?.let { pfd ->
                val fos = FileOutputStream(pfd.fileDescriptor)
                try {
                    fos.write(result.data)
                    fos.flush()
                } catch (e: IOException) {
                    Log.d("PictureResult.toFile", "uri = $uri, e = $e")
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        Log.d("PictureResult.toFile", "uri = $uri, e = $e")
                    }
                    pfd.close()
                    return
                }
                pfd.close()
            }
            FileSaver.handleCapturedImage(context, uri)
            // The completion callback is posted only while the activity is still reachable;
            // otherwise the saved image triggers no notification.
            activityRef.get()?.runOnUiThread { callback.onComplete() }
        }
    }

}

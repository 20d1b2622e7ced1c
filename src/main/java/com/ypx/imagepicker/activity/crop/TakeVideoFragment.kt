/*
 * Shows a camera preview for recording a video of up to fifteen seconds and hands each finished
 * file to TrimmerActivity. Camera and audio permission is requested on every start: denial
 * finishes the host activity, and onPermissionGranted opens the camera, which onStop closes.
 * Pressing the record button plays a start animation. Only when that animation ends does the
 * fragment switch to a looping icon, start the elapsed-time timer and begin recording into a temp
 * file. A second press, or the timer running out, goes through stopRecording, which refuses to
 * stop during the first three seconds. The host context must implement
 * OnTakeVideoInteractionListener or attaching throws.
 */
package com.ypx.imagepicker.activity.crop

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.brivaro.utils.viewBindingFragment
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.VideoResult
import net.dorsara.brivaro.R
import com.ypx.imagepicker.activity.TrimmerActivity
import com.ypx.imagepicker.databinding.FragmentTakeVideoBinding
import com.otaliastudios.cameraview.controls.Facing
import unnamed.LifecycleListener
import unnamed.PermissionRequester
import unnamed.TempFileHelper

internal class TakeVideoFragment : Fragment(R.layout.fragment_take_video), LifecycleListener {
        
    /**
     * Read from the arguments in onCreate, under the keys that newInstance sets.
     */
    private var param1: String? = null    
    private var param2: String? = null    
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var listener: OnTakeVideoInteractionListener? = null

    private val binding: FragmentTakeVideoBinding by viewBindingFragment(FragmentTakeVideoBinding::bind)
    /**
     * Created in onViewCreated only when a context is available; otherwise they stay null.
     */
    private var recordStartIcon: AnimatedVectorDrawableCompat? = null
    private var recordLoopIcon: AnimatedVectorDrawableCompat? = null
    private var stopIcon: AnimatedVectorDrawableCompat? = null

    private val permissionHelper = PermissionRequester.PermissionPresets.forCameraAndAudio(this)
    private var cameraListener: CameraListener? = null

    /**
     * Set when the start animation ends. It is 0 before the first recording, so an early
     * stopRecording call sees a huge elapsed time and passes the three-second guard.
     */
    private var recordStartTime = 0L
    private val tickInterval: Long = 1000L
    /**
     * Runs for at most 15000 ms, ticking every 1000 ms. This single timer is restarted for each
     * recording.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(15000L, tickInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows the time since recordStartTime rather than the remaining time. For example,
            // 4200 ms elapsed is shown as 4.2.
            val time = (System.currentTimeMillis() - recordStartTime) / 1000.0
            val dateTime = String.format("%.1f", time)
            binding.K0.text = dateTime
        }

        override fun onFinish() {
            // At the 15 s limit the elapsed time is well past 3000 ms, so the guard in
            // stopRecording lets the stop go through.
            stopRecording()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the listener
        // interface.
        if (context is OnTakeVideoInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnTakeVideoInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onStart2() = onPermissionDenied()

    override fun onStop2() = onPermissionGranted()

    fun onPermissionDenied() {
        activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        activity?.apply {
            permissionHelper.request(this@apply, this@TakeVideoFragment)
        }
    }

    fun onPermissionGranted() {
        binding.b.open()
    }

    override fun onDestroyView() {
        // The timer and the start-animation callback both write to binding, so they are stopped
        // before the view is torn down.
        countDownTimer.cancel()
        recordStartIcon?.clearAnimationCallbacks()
        super.onDestroyView()
        // Destroys the camera through a binding built from the view still present here. If view is
        // null, this is skipped.
        view?.let { FragmentTakeVideoBinding.bind(it).b.destroy() }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStop() {
        super.onStop()
        binding.b.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.g.setOnClickListener {
            activity?.onBackPressed()
        }

        // isActivated tracks the lens: true is front and false is back. Each press also spins the
        // icon from 0 to 180 degrees.
        binding.q.isActivated = false
        binding.q.setOnClickListener {
            binding.q.isActivated = !binding.q.isActivated
            if (binding.q.isActivated) {
                binding.b.facing = Facing.FRONT
            } else {
                binding.b.facing = Facing.BACK
            }
            ObjectAnimator.ofFloat(binding.q, View.ROTATION, 0f, 180f).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }.start()
        }

        // Toggles the k0 layout between state_one and state_two over 300 ms. isActivated records
        // which state it last moved to.
        binding.p.apply {
            isActivated = false
            setOnClickListener {
                isActivated = !isActivated
                if (isActivated) {
                    binding.k0.setTransition(R.id.state_one, R.id.state_two)
                    binding.k0.setTransitionDuration(300)
                    binding.k0.transitionToEnd()
                } else {
                    binding.k0.setTransition(R.id.state_two, R.id.state_one)
                    binding.k0.setTransitionDuration(300)
                    binding.k0.transitionToEnd()
                }
            }
        }

        cameraListener = activity?.let { MyCameraListener(it) }
        binding.b.addCameraListener(cameraListener as MyCameraListener)

        context?.let { context ->
            recordStartIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.record_start)
            // Recording starts once the start animation has finished.
            recordStartIcon?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {

                override fun onAnimationEnd(drawable: Drawable?) {
                    // The loop icon is stopped and then started again, so each recording restarts
                    // its loop.
                    recordLoopIcon?.stop()
                    binding.y.setImageDrawable(recordLoopIcon)
                    recordLoopIcon?.start()
                    // The start time is recorded before the timer and the capture start, so both
                    // the display and the three-second guard count from this moment.
                    recordStartTime = System.currentTimeMillis()
                    countDownTimer.start()
                    binding.c.visibility = View.VISIBLE
                    // Uses the fragment's current context because the callback can fire later.
                    // With no context, no file is created and no video is taken.
                    this@TakeVideoFragment.context?.let { c ->
                        val file = TempFileHelper.createFile(c)
                        binding.b.takeVideo(file)
                    }
                }
            })
            recordLoopIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.record_loop)
            stopIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.stop)
        }

        binding.y.apply {
            isSelected = false
            setOnClickListener {
                // isSelected stays true from the first press until stopRecording clears it,
                // covering both the start animation and the recording.
                if (isSelected) {
                    // Presses during the start animation are ignored, because recording has not
                    // begun yet.
                    if (recordStartIcon?.isRunning == true) return@setOnClickListener
                    stopRecording()
                    // Restores the back, lens and p controls that were hidden when recording
                    // began.
                    binding.g.visibility = View.VISIBLE
                    binding.p.visibility = View.VISIBLE
                    binding.q.visibility = View.VISIBLE
                } else {
                    // Only the start animation is launched here; recording itself begins in that
                    // animation's onAnimationEnd callback.
                    setImageDrawable(recordStartIcon)
                    val anim = this.drawable as Animatable
                    anim.start()
                    isSelected = true
                    // Back, lens and p controls are hidden for the duration of the recording.
                    binding.g.visibility = View.INVISIBLE
                    binding.p.visibility = View.INVISIBLE
                    binding.q.visibility = View.INVISIBLE
                }
            }
        }

        // The timer label stays hidden until recording begins.
        binding.c.visibility = View.INVISIBLE
    }

    // Stop requests within the first three seconds of a recording are ignored.
    private fun stopRecording() {
        // For example, with recordStartTime at 10000, a press at 12900 (2900 ms elapsed) returns
        // here, while a press at 13100 stops the recording.
        if (System.currentTimeMillis() - recordStartTime <= 3000) return
        binding.y.setImageDrawable(stopIcon)
        val anim = binding.y.drawable as Animatable
        anim.start()
        // Clearing isSelected lets the next press of the record button start a new recording.
        binding.y.isSelected = false
        // The finished file arrives later in MyCameraListener.onVideoTaken.
        binding.b.stopVideo()
        countDownTimer.cancel()
        binding.c.visibility = View.INVISIBLE
    }

    interface OnTakeVideoInteractionListener {

    }

    /**
     * Holds the activity strongly, unlike the photo listener's WeakReference.
     */
    class MyCameraListener constructor(private val activity: Activity) : CameraListener() {
        override fun onVideoRecordingStart() {}

        override fun onVideoRecordingEnd() {}

        override fun onVideoTaken(result: VideoResult) {
            // Starts TrimmerActivity for a result with request code 222 and the recorded file. The
            // result is delivered to the activity, not to this fragment.
            activity.startActivityForResult(
                TrimmerActivity.createIntentWithFile(
                    activity, false, result.file
                ), 222
            )
        }

        override fun onCameraError(exception: CameraException) {}

        override fun onCameraOpened(options: CameraOptions) {}

        override fun onOrientationChanged(value: Int) {}
    }

    companion object Factory {        

        private const val ARG_PARAM1 = "param1"        
        private const val ARG_PARAM2 = "param2"        
        
        /**
         * Puts both values in the arguments Bundle, which onCreate reads back.
         */
        fun newInstance(param1: String, param2: String) = TakeVideoFragment().apply {            
            arguments = Bundle().apply {                
                putString(ARG_PARAM1, param1)                
                putString(ARG_PARAM2, param2)            
            }        
        }        
    }
    
}

// Stand-in for the YPX image picker's screen (com.ypx.imagepicker, not served), written from the
// app's calls: a grid of the device's photos and videos of the MIME types asked for, up to
// maxCount picked, videos only within the length range; with showCamera, two leading cells open
// the app's TakePhotoFragment and TakeVideoFragment. It finishes with PickerResultCode.PICK_OK.code
// and the picked MediaItems under "pickerResult", or RESULT_CANCELED.
package com.ypx.imagepicker.activity.crop

import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ImagePicker
import unnamed.MediaItem

class ImagePickAndCropActivity : AppCompatActivity(), TakeVideoFragment.OnTakeVideoInteractionListener {

    /** One media of the device: its content uri, MIME type and, for a video, its length in ms. */
    class Media(val uri: String, val mimeType: String, val duration: Long) {
        val isVideo get() = mimeType.startsWith("video/")
    }

    private lateinit var options: ImagePicker
    private val media = mutableListOf<Media>()
    private val picked = mutableListOf<Media>()
    private lateinit var doneButton: TextView
    private var cameraContainerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        options = intent.getSerializableExtra(ImagePicker.EXTRA_OPTIONS) as? ImagePicker
            ?: ImagePicker.create(unnamed.ImagePickerStyle())
        val root = FrameLayout(this)
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, options.spanCount)
        grid.adapter = GridAdapter()
        root.addView(grid, FrameLayout.LayoutParams(-1, -1))
        doneButton = TextView(this).apply {
            setBackgroundColor(Color.DKGRAY)
            setTextColor(Color.WHITE)
            setPadding(32, 24, 32, 24)
            setOnClickListener { finishWithPicked() }
        }
        root.addView(doneButton, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM))
        cameraContainerId = View.generateViewId()
        root.addView(FrameLayout(this).apply { id = cameraContainerId }, FrameLayout.LayoutParams(-1, -1))
        setContentView(root)
        loadMedia()
        updateDoneButton()
    }

    private fun loadMedia() {
        media.clear()
        val mimeTypes = options.mimeTypes.map { it.mimeType }
        val projection = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION)
        val uri = MediaStore.Files.getContentUri("external")
        try {
            contentResolver.query(uri, projection, null, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    val mime = cursor.getString(1) ?: continue
                    if (mime !in mimeTypes) continue
                    val id = cursor.getLong(0)
                    val duration = if (cursor.isNull(2)) 0L else cursor.getLong(2)
                    val base = if (mime.startsWith("video/")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val item = Media(ContentUris.withAppendedId(base, id).toString(), mime, duration)
                    if (item.isVideo && !options.acceptsVideo(duration)) continue
                    media.add(item)
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** Picks or unpicks; a new pick beyond maxCount is ignored. */
    fun toggle(item: Media): Boolean {
        if (!picked.remove(item)) {
            if (picked.size >= options.maxCount) return false
            picked.add(item)
        }
        updateDoneButton()
        return true
    }

    private fun updateDoneButton() {
        doneButton.text = "${picked.size}/${options.maxCount}"
        doneButton.isEnabled = picked.isNotEmpty()
    }

    private fun finishWithPicked() {
        // Picked items go back as they are, uncropped and with an empty third field, whereas the
        // library's pick-and-crop screen crops the chosen images before returning them.
        finishWith(ArrayList(picked.map { MediaItem(it.uri, it.isVideo, "") }))
    }

    private fun finishWith(items: ArrayList<MediaItem>) {
        setResult(ImagePicker.RESULT_CODE_PICKED, Intent().putExtra(ImagePicker.RESULT_KEY, items))
        finish()
    }

    private fun openCamera(video: Boolean) {
        val fragment = if (video) TakeVideoFragment.newInstance("", "") else TakePhotoFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(cameraContainerId, fragment).addToBackStack(null).commit()
    }

    /** TakePhotoFragment has written the photo to the gallery: it is the pick. */
    fun onPhotoSaved() {
        loadMedia()
        val newest = media.firstOrNull { !it.isVideo } ?: return
        finishWith(arrayListOf(MediaItem(newest.uri, false, "")))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 222: the trimmed recording from TakeVideoFragment through TrimmerActivity.
        val uri = data?.getStringExtra("REQUEST_PARAM_TRIM_VIDEO_RESULT")
        if (requestCode == 222 && resultCode == RESULT_OK && uri != null) {
            finishWith(arrayListOf(MediaItem(uri, true, "")))
        }
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val cameraCells get() = if (options.showCamera) 2 else 0

        override fun getItemCount() = cameraCells + media.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = parent.width / options.spanCount
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TextView
            if (position < cameraCells) {
                cell.text = if (position == 0) "Photo" else "Video"
                cell.setBackgroundColor(Color.GRAY)
                cell.setOnClickListener { openCamera(position == 1) }
                return
            }
            val item = media[position - cameraCells]
            cell.text = if (item.isVideo) "${item.duration / 1000}s" else ""
            cell.setBackgroundColor(if (item in picked) Color.rgb(0x2E, 0x7D, 0x32) else Color.LTGRAY)
            cell.setOnClickListener { if (toggle(item)) notifyItemChanged(holder.bindingAdapterPosition) }
        }
    }
}

// Stand-in for the YPX image picker (com.ypx.imagepicker, not served): its picked item is the
// app's own MediaItem (path, video flag, thumbnail), which the post screens pass on as they are.
package com.ypx.imagepicker.bean

typealias ImageItem = unnamed.MediaItem

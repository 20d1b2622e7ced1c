package unnamed

/** A multipart/form-data body whose files come as part name to file path, one file per name. */
class MapMultipartBody(files: Map<String, String>?, fields: Map<String, String>?) :
    ListMultipartBody(files?.map { Pair(it.key, it.value) }, fields)

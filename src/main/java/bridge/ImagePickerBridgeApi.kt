package bridge

/** The page's photo calls: the two options are the largest width and height of the photo handed back. */
interface ImagePickerBridgeApi {
    fun selectFromPhotos(firstOption: Int, secondOption: Int)
    fun takePhoto(firstOption: Int, secondOption: Int)
}

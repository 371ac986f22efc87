package bridge

/** The page's QR code calls. */
interface QrScannerInterface {
    fun scanQRCode()
    fun selectQRCodeFromPhotos()
}

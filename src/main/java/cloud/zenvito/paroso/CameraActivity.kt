/*
 * Shows a full-screen Camera2 preview with a close button, a hint, a gallery button and a shutter.
 * onResume starts a camera HandlerThread and either requests the CAMERA permission or opens the
 * camera. The surface callback and the permission result are the other two entry points, and
 * openCamera guards against all of them. openCamera picks a lens and sizes, creates the JPEG
 * ImageReader and hands control to the Java callback classes, which read and write the @JvmField
 * fields. onPause closes the session, device and reader and stops the thread, so each resume
 * starts from a clean state.
 */
package cloud.zenvito.paroso

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.GradientDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.card.ViewFactoryKt.createIconButton
import app.card.ViewFactoryKt.createTextView
import app.card.ViewFactoryKt.setUpActivity
import app.card.ViewFactoryKt.showToast
import app.card.ViewFactoryKt.toPx
import app.ui.CameraImageListener
import app.ui.CameraResultAction
import app.ui.CameraStateCallback
import app.ui.CameraStepRunnable
import app.ui.CameraViewClickListener
import app.ui.InsetsPaddingListener
import app.ui.ThemeHelper
import app.ui.WindowInsetsHelper
import app.ui.str
import kotlin.math.abs

class CameraActivity : Activity(), TextureView.SurfaceTextureListener {

    companion object {
        // Chooses the widest roughly 4:3 size no wider than the cap;
        // falls back to the size whose width is nearest the cap.
        fun chooseSize(sizes: Array<Size>, maxWidth: Int): Size {
            // The test allows a gap under a twentieth of the width: 1440x1080 gives |4320-4320| =
            // 0 < 72 and passes, while 1920x1080 gives 1440, which is not under 96, and fails. The
            // fallback size can exceed the cap.
            val fourThree = sizes.filter {
                it.width <= maxWidth &&
                    abs(it.width * 3 - it.height * 4) < it.width / 20
            }
            val preferred = fourThree.maxByOrNull { it.width }
            if (preferred != null) return preferred
            // With an empty array both searches return null and !! throws; inside openCamera that
            // lands in the catch and calls reportError.
            return sizes.minByOrNull { abs(it.width - maxWidth) }!!
        }
    }

    lateinit var previewTexture: TextureView
    lateinit var shutterButton: View
    // The Java callbacks read and set these as fields.
    @JvmField
    var hintView: TextView? = null

    var cameraThread: HandlerThread? = null
    @JvmField
    var cameraHandler: Handler? = null
    @JvmField
    var cameraDevice: CameraDevice? = null
    @JvmField
    var captureSession: CameraCaptureSession? = null
    @JvmField
    var imageReader: ImageReader? = null
    @JvmField
    var isCapturing = false
    /**
     * This default is used until openCamera picks a real size, so updateTextureTransform can run
     * before that.
     */
    @JvmField
    var previewSize = Size(1440, 1080)
    @JvmField
    var sensorOrientation = 90

    private val REQ_CAMERA = 7

    /**
     * Center-crops the preview into the view, taking the preview's height over width as its
     * displayed ratio, which treats the buffer as rotated to portrait. Example: a 1440x1080
     * preview gives 0.75 and a 1080x2000 view gives 0.54, so x scales by about 1.39 around the
     * centre, filling the height and trimming the sides.
     */
    fun updateTextureTransform() {
        val viewWidth = previewTexture.width.toFloat()
        val viewHeight = previewTexture.height.toFloat()
        // Skips the call before layout, while the view has no size yet.
        if (viewWidth <= 0f || viewHeight <= 0f) return
        val previewAspect =
            previewSize.height.toFloat() / previewSize.width.toFloat()
        val viewAspect = viewWidth / viewHeight
        val matrix = Matrix()
        if (viewAspect < previewAspect) {
            matrix.setScale(previewAspect / viewAspect, 1f, viewWidth / 2f, viewHeight / 2f)
        } else {
            matrix.setScale(1f, viewAspect / previewAspect, viewWidth / 2f, viewHeight / 2f)
        }
        previewTexture.setTransform(matrix)
    }

    @SuppressLint("MissingPermission")
    fun openCamera() {
        // onResume, onSurfaceTextureAvailable and the permission result can each call this, so a
        // second call is a no-op while a device is open or opening (its reader is set).
        if (cameraDevice != null || imageReader != null) return
        try {
            val manager = getSystemService(CAMERA_SERVICE) as CameraManager
            // Prefers the first back-facing lens and otherwise takes any camera; if there is no
            // camera at all, the method ends in reportError.
            val cameraId = manager.cameraIdList.firstOrNull { id ->
                val characteristics = manager.getCameraCharacteristics(id)
                characteristics.get(CameraCharacteristics.LENS_FACING) ==
                    CameraCharacteristics.LENS_FACING_BACK
            } ?: manager.cameraIdList.firstOrNull()
            if (cameraId == null) {
                reportError()
                return
            }
            val characteristics = manager.getCameraCharacteristics(cameraId)
            sensorOrientation =
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
            val streamMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            )
            if (streamMap == null) {
                reportError()
                return
            }
            // The preview is capped at 1440 wide and photos at 1600, both through chooseSize's
            // roughly 4:3 rule.
            previewSize = chooseSize(
                streamMap.getOutputSizes(SurfaceTexture::class.java), 1440
            )
            val photoSize = chooseSize(
                streamMap.getOutputSizes(ImageFormat.JPEG), 1600
            )
            // Up to two JPEG images can be held at once before earlier ones are closed.
            val reader = ImageReader.newInstance(
                photoSize.width, photoSize.height, ImageFormat.JPEG, 2
            )
            reader.setOnImageAvailableListener(CameraImageListener(this), cameraHandler)
            imageReader = reader
            // Open and image callbacks arrive on cameraHandler, so onResume must have created it
            // before this runs.
            manager.openCamera(cameraId, CameraStateCallback(this), cameraHandler)
        } catch (_: Exception) {
            reportError()
        }
    }

    fun reportError() {
        // runOnUiThread lets this be called from the camera thread as well as from the UI thread.
        runOnUiThread(CameraStepRunnable(this, 3))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpActivity(this) // Set up Activity
        // Keeps the screen on while a shot is being framed.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = window.insetsController
            if (controller != null) {
                WindowInsetsHelper.clearLightSystemBars(controller)
            }
        }
        previewTexture = TextureView(this)
        previewTexture.surfaceTextureListener = this
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        root.addView(previewTexture, FrameLayout.LayoutParams(-1, -1))
        // Top bar.
        val topBar = LinearLayout(this)
        topBar.orientation = LinearLayout.HORIZONTAL
        topBar.gravity = Gravity.CENTER_VERTICAL
        topBar.addView(
            createIconButton(R.drawable.ic_close, 0xffffffff.toInt(), 0x66000000.toInt(), CameraResultAction(this, 0), this, str("close")),
            LinearLayout.LayoutParams(toPx(this, 48), toPx(this, 48))
        )
        val hint = createTextView(this, str("flip_hint"), 15f, 0xffffffff.toInt(), false)
        hint.setShadowLayer(6f, 0f, 1f, 0xff000000.toInt())
        hint.setPadding(toPx(this, 12), 0, 0, 0)
        hintView = hint
        topBar.addView(hint, LinearLayout.LayoutParams(0, -2, 1f))
        root.addView(topBar, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        // Bottom bar.
        val bottomBar = LinearLayout(this)
        bottomBar.orientation = LinearLayout.HORIZONTAL
        bottomBar.gravity = Gravity.CENTER_VERTICAL
        val galleryButton = createIconButton(R.drawable.ic_folder, 0xffffffff.toInt(), 0x66000000.toInt(), CameraResultAction(this, 1), this, str("gallery"))
        shutterButton = View(this)
        shutterButton.contentDescription = str("shutter")
        val shutterDrawable = GradientDrawable()
        shutterDrawable.shape = GradientDrawable.OVAL
        shutterDrawable.setColor(0xffffffff.toInt())
        shutterDrawable.setStroke(toPx(this, 5), ThemeHelper.theme.accent)
        shutterButton.background = shutterDrawable
        shutterButton.setOnClickListener(CameraViewClickListener(4, this))
        bottomBar.addView(galleryButton, LinearLayout.LayoutParams(toPx(this, 56), toPx(this, 56)))
        // The two weighted spacers split the free space, and the blank 56dp view mirrors the
        // gallery button so the shutter sits in the centre.
        bottomBar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        bottomBar.addView(shutterButton, LinearLayout.LayoutParams(toPx(this, 76), toPx(this, 76)))
        bottomBar.addView(View(this), LinearLayout.LayoutParams(0, 1, 1f))
        bottomBar.addView(View(this), LinearLayout.LayoutParams(toPx(this, 56), toPx(this, 56)))
        root.addView(bottomBar, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        root.setOnApplyWindowInsetsListener(InsetsPaddingListener(topBar, this, bottomBar))
        setContentView(root)
    }

    // SurfaceTextureListener.
    override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
        // Without the permission nothing opens here; onResume has requested it, and the result
        // callback opens the camera once the surface is ready.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {
        updateTextureTransform()
    }

    /**
     * Returning true lets the view release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}

    override fun onRequestPermissionsResult(
        requestCode: Int, perms: Array<out String>, res: IntArray
    ) {
        // Every request code is handled the same way. An empty result array, as from an
        // interrupted request, gives null and is treated as a denial.
        val granted = res.getOrNull(0)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            showToast(this, str("camera_denied"))
            setResult(2)
            finish()
        } else {
            // If the surface is not ready yet, onSurfaceTextureAvailable opens the camera later.
            if (previewTexture.isAvailable) openCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh thread on each resume pairs with onPause quitting it, and cameraHandler must
        // exist before openCamera passes it to the reader and the camera.
        val thread = HandlerThread("camera")
        thread.start()
        cameraHandler = Handler(thread.looper)
        cameraThread = thread
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQ_CAMERA)
        } else {
            if (previewTexture.isAvailable) openCamera()
        }
    }

    override fun onPause() {
        // Each close sits in its own try so that one failure does not leave the later resources
        // open. The order is session, then device, then reader.
        try {
            captureSession?.close()
        } catch (_: Throwable) {
        }
        captureSession = null
        try {
            cameraDevice?.close()
        } catch (_: Throwable) {
        }
        cameraDevice = null
        try {
            imageReader?.close()
        } catch (_: Throwable) {
        }
        // Clearing cameraDevice and imageReader lifts openCamera's guard for the next resume.
        imageReader = null
        // quitSafely lets messages that are already due finish before the thread stops.
        cameraThread?.quitSafely()
        cameraThread = null
        cameraHandler = null
        super.onPause()
    }
}

/*
 * Shows a grid of site shortcuts that open an in-app browser or a chat-status screen, and converts
 * a video picked from storage into an mp3. onCreate sets up interstitialAd once for the fragment.
 * onCreateView inflates the layout, fills mimeTypes from extensions and wires every button. Four
 * of the shortcut clicks first store a position in the shared siteIndex, then may call
 * interstitialAd instead of starting the activity. The convert button launches a system picker
 * whose result returns to onActivityResult, where the picked URI is turned into a file path and
 * handed to an AudioExtractorBase with a generated output name.
 */
package app.pages

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import c.e.b.b.a.f_2
import c.e.b.b.a.n

import com.pridadex.allhdvideodownloader.R
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity
import com.pridadex.allhdvideodownloader.splashdata.Splash

import app.video2.SettingsManager
import media.storage.DataColumnReader
import app.download.ui.AudioExtractorBase

import java.io.File
import java.io.IOException

/**
 * The lateinit view fields are assigned only in onCreateView and interstitialAd only in onCreate,
 * so reading any of them before those callbacks throws UninitializedPropertyAccessException.
 */
class SitesFragment : Fragment() {
    /**
     * Assigned in onCreate before anything that can fail, so requestAd and the click handlers can
     * use it even when its configuration threw.
     */
    lateinit var interstitialAd: n
    lateinit var rootView: View
    /**
     * File extensions offered to the picker. onCreateView maps each one through MimeTypeMap into
     * mimeTypes and skips any extension with no known MIME type.
     */
    var extensions: ArrayList<String> = ArrayList<String>(listOf("mp4"))
    /**
     * Starts empty, with capacity set to the size of extensions. onCreateView appends to it on
     * every call, and nothing in this class clears it.
     */
    var mimeTypes: ArrayList<String> = ArrayList<String>(extensions.size)
    lateinit var dailymotionButton: ImageView
    lateinit var facebookButton: ImageView
    lateinit var instagramButton: ImageView
    lateinit var vimeoButton: ImageView
    lateinit var whatsButton: ImageView
    lateinit var twitterButton: ImageView
    lateinit var browserButton: ImageView
    companion object{
        @JvmField
        var siteIndex = 0
    }

    /**
     * Builds a request with f_2.a_2(), adds one string to builder.a.d, and passes f_2(builder) to
     * interstitialAd.b. It is called from onCreate after interstitialAd.d and interstitialAd.c.
     */
    fun requestAd() {
        val builder = f_2.a_2()
        builder.a.d.add("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
        interstitialAd.b(f_2(builder))
    }

    /**
     * Acts only when resultCode is RESULT_OK, and only for request codes 11 and 22. Code 22 comes
     * from the convert button's picker. A cancelled picker or any other code falls through and
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 11 only checks the picked URI and permission before
        // starting a download. data!! throws if the result carries no intent.
        if (resultCode == Activity.RESULT_OK) { if (requestCode == 11) {  if (data!!.data != null && hasStoragePermission()) {  startDownload() } else { Toast.makeText(requireContext(), R.string.msg, Toast.LENGTH_SHORT).show()  }  }  }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 22) {
                val pickedUri: Uri? = data!!.data
                // Stays null when no branch below recognises the URI. That null value is still
                // what convert receives.
                var path:String? = null
                // Without the storage permission this shows the message toast and skips
                // conversion.
                if (pickedUri != null && hasStoragePermission()) {
                    // One instance serves all three getDataColumn lookups below. Each lookup gets
                    // the context, a URI and an optional selection with its arguments.
                    val dataColumnReader: DataColumnReader = DataColumnReader()
                    // Set once a document provider branch has settled the path
                    var resolved = false

                    // DocumentProvider
                    if (DocumentsContract.isDocumentUri(requireContext(), pickedUri)) {
                        // ExternalStorageProvider
                        if ("com.android.externalstorage.documents" == pickedUri.authority) {
                            // Ids from this provider have the form volume:relative path. For
                            // example, "primary:Movies/a.mp4" splits into ["primary",
                            // "Movies/a.mp4"] and gives the external storage directory plus
                            // "/Movies/a.mp4".
                            val docId = DocumentsContract.getDocumentId(pickedUri)
                            val split = docId.split(":").toMutableList()
                            // Drop the empty elements (e.g. "") from the end of the list
                            for (i in split.size-1 downTo 0) {
                                if (split[i].isNotEmpty()) break
                                split.removeAt(i)
                            }
                            val type = split.toTypedArray()[0]
                            // Only the primary volume is mapped. Any other volume yields null but
                            // still sets resolved, so the scheme-based lookup is not tried for it.
                            path = if ("primary".equals(type, ignoreCase = true)) {
                                Environment.getExternalStorageDirectory().toString() + "/" + split.toTypedArray()[1]
                            } else {
                                null
                            }
                            resolved = true
                        }
                        // DownloadsProvider
                        else if ("com.android.providers.downloads.documents" ==pickedUri.getAuthority()) {
                            // A numeric id is appended to the public downloads content URI; for
                            // example, id "57" selects row 57 there.
                            val id = DocumentsContract.getDocumentId(pickedUri)
                            try {
                                // toLong throws NumberFormatException for ids that are not
                                // plain numbers. The catch below depends on that to reach the
                                // raw-path branch.
                                val downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                                path =
                                    dataColumnReader.getDataColumn(requireContext(), downloadUri, null, null)
                                resolved = true
                            } catch (e: NumberFormatException) {
                                // If the id is neither numeric nor prefixed with raw:/, or the
                                // stripped file does not exist, resolved stays false and the
                                // scheme-based lookup below runs.
                                if (id.startsWith("raw:/")) {
                                    //Path already included, just remove the prefix
                                    val rawPath = id.substring(5)
                                    if (File(rawPath).exists()) {
                                        path = rawPath
                                        resolved = true
                                    }
                                }
                            }
                        }
                        // MediaProvider
                        else if ("com.android.providers.media.documents" == pickedUri.authority) {
                            val docId = DocumentsContract.getDocumentId(pickedUri)
                            // "video:42" is row 42 of the media store's videos; a type other than
                            // video, image or audio falls through to the scheme-based lookup below.
                            val split = docId.split(":").toMutableList()
                            // Drop the empty elements (e.g. "") from the end of the list
                            for (i in split.size-1 downTo 0) {
                                if (split[i].isNotEmpty()) break
                                split.removeAt(i)
                            }
                            val contentUri = when (split[0]) {
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            if (contentUri != null) {
                                path = dataColumnReader.getDataColumn(requireContext(), contentUri, "_id=?", arrayOf(split[1]))
                                // Set regardless of what getDataColumn returns, so a null result
                                // here also skips the scheme-based lookup.
                                resolved = true
                            }
                        }
                    }

                    // Otherwise resolve by the URI scheme
                    if (!resolved) {
                        // A scheme other than content or file leaves path null.
                        val scheme = pickedUri.scheme!!
                        if ("content".equals(scheme, ignoreCase = true)) {
                            // Google Photos
                            path = if ("com.google.android.apps.photos.content" == pickedUri.getAuthority()) {
                                pickedUri.getLastPathSegment()
                            } else {
                                // Used for every content authority except the one special-cased
                                // above.
                                dataColumnReader.getDataColumn(requireContext(), pickedUri, null, null)
                            }
                        }
                        else if ("file".equals(scheme, ignoreCase = true)) path = pickedUri.getPath()
                    }
                    // Declared nullable but assigned on the next statement, so the !! at the
                    // convert call cannot throw.
                    var audioExtractor: AudioExtractorBase?
                    audioExtractor =
                        object : ConversionResultHandler(this) {
                            override fun onConversionError() {
                                // Posted through runOnUiThread so the toast view is inflated and
                                // shown on the UI thread, whichever thread reports the error.
                                requireActivity().runOnUiThread(Runnable {
                                    // This call sits outside the try, so it throws if the fragment
                                    // is no longer attached when the runnable runs.
                                    val activity = requireActivity()
                                    SettingsManager(activity)
                                    try {
                                        // Inflates a custom toast layout, sets its title and
                                        // centres it vertically. Any exception while doing this is
                                        // swallowed, and then no message appears.
                                        val view: View = activity.layoutInflater.inflate(R.layout.toast_item, null)
                                        (view.findViewById<View>(R.id.tvTitleToastLayout) as TextView).text =
                                            "something went wrong!"
                                        val toast = Toast(activity)
                                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                                        toast.duration = Toast.LENGTH_SHORT
                                        toast.view = view
                                        toast.show()
                                    } catch (e: Exception) {
                                    }
                                })
                            }
                        }


                    try {
                        // Output folder: download_path from the pre_key preferences, or
                        // VideoDownloader inside the shared Downloads directory when that key is
                        // absent. An Audios subfolder is appended, e.g.
                        // ".../Download/VideoDownloader/Audios".
                        val fallbackPath = File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").absolutePath
                        val downloadPath =
                            requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                                .getString("download_path", fallbackPath)
                        val fileDir =
                                File("$downloadPath/Audios")
                        if (!fileDir.exists()) {
                            // mkdirs creates any missing parent folders as well, which matters
                            // when download_path itself does not exist yet.
                            fileDir.mkdirs()
                        }
                        // Math.random() returns a double in [0, 1), giving names such as "Audio -
                        // 0.4172.mp3", so repeated conversions into the same folder are very
                        // likely to get distinct files.
                        audioExtractor!!.convert(path,("${fileDir.absolutePath}/" + "Audio - " + Math.random() + ".mp3"))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(requireContext(), R.string.msg, Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the try block, so it is always initialised once onCreate returns, which
        // the click handlers depend on when they call interstitialAd.a().
        interstitialAd = n(requireActivity())
        try {
            // adConfigs[0] throws if the splash config was never loaded. Any exception during ad
            // setup is swallowed, leaving the ad unconfigured but the fragment usable.
            interstitialAd.d(Splash.adConfigs!![0].interstitialAdUnitId)
            // SocialShortcutPage receives this fragment and is registered with interstitialAd.c
            // before the first request is made.
            interstitialAd.c(SocialShortcutPage(this))
            requestAd()
        }catch (e: Exception)
        { }
    }

        override fun onDestroyView() {
           super.onDestroyView()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Must run before any click can happen, because it assigns rootView and every button field.
     * The layout is inflated with attachToRoot set to false because the fragment manager attaches
     * the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_video_sites, container, false)
        val mimeTypesMap = MimeTypeMap.getSingleton()
        extensions.forEach {
            mimeTypesMap.getMimeTypeFromExtension(it)?.let { mimeType ->
                mimeTypes.add(mimeType)
            }
        }

        facebookButton = rootView.findViewById(R.id.fb)
        dailymotionButton = rootView.findViewById(R.id.dailymotion)
        instagramButton =rootView.findViewById(R.id.instagram)
        twitterButton =rootView.findViewById(R.id.twitter)
        vimeoButton =rootView.findViewById(R.id.vimeo)
        whatsButton = rootView.findViewById(R.id.whats)
        browserButton = rootView.findViewById(R.id.browser)

        // Every path starts WhatsActivity with no extras, except one. When secondaryNetwork is
        // "admob" and interstitialAd.a() returns true, interstitialAd.f() runs instead and this
        // click starts nothing.
        whatsButton.setOnClickListener{
            siteIndex = 3
            var i: Intent? = null
                // adConfigs is re-read with !! at each check. The null-and-empty test is what
                // keeps the [0] lookups from throwing; with no configs the else branch opens the
                // activity directly.
                if (Splash.adConfigs != null &&  Splash.adConfigs!!.isNotEmpty()) {
                    if (Splash.adConfigs!![0].secondaryNetwork.equals("admob")) {
                        if (interstitialAd.a()) {
                            interstitialAd.f()
                            return@setOnClickListener
                        } else {
                            i = Intent(requireContext(), WhatsActivity::class.java)
                        }
                    }
                    else if (Splash.adConfigs!![0].secondaryNetwork.equals("fb")) {
                        i = Intent(requireContext(), WhatsActivity::class.java)
                    }
                    else if (Splash.adConfigs!![0].secondaryNetwork.equals("off")) {
                        i = Intent(requireContext(), WhatsActivity::class.java)
                    }else {
                        i = Intent(requireContext(), WhatsActivity::class.java)
                    }
                }else{
                    i = Intent(requireContext(), WhatsActivity::class.java)

                }
            startActivity(i)
        }

        // Opens BrowserActivity at the default_web preference, falling back to
        // R.string.default_web_page when the key is unset. It follows the same admob rule as
        // whatsButton.
        browserButton.setOnClickListener{
            siteIndex = 2
            var i: Intent? = null
                if (Splash.adConfigs != null &&  Splash.adConfigs!!.isNotEmpty()) {
                    if (Splash.adConfigs!![0].secondaryNetwork.equals("admob")) {
                        if (interstitialAd.a()) {
                            interstitialAd.f()
                            return@setOnClickListener
                        } else {
                            i = Intent(requireContext(), BrowserActivity::class.java)

                            // Read at click time rather than once, so a changed default_web
                            // preference takes effect on the next tap.
                            val defaultWeb =
                                requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                                    .getString("default_web", requireContext().getString(R.string.default_web_page))
                            i?.putExtra("url",  defaultWeb)
                            i?.putExtra("new_tab", false)
                        }
                    }
                    else if (Splash.adConfigs!![0].secondaryNetwork.equals("fb")) {
                        i = Intent(requireContext(), BrowserActivity::class.java)

                        val defaultWeb = requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                            .getString("default_web", requireContext().getString(R.string.default_web_page))
                        i?.putExtra("url",  defaultWeb)
                        i?.putExtra("new_tab", false)
                    }
                    else if (Splash.adConfigs!![0].secondaryNetwork.equals("off")) {
                        i = Intent(requireContext(), BrowserActivity::class.java)

                        val defaultWeb = requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                            .getString("default_web", requireContext().getString(R.string.default_web_page))
                        i?.putExtra("url",  defaultWeb)
                        i?.putExtra("new_tab", false)
                    }
                    else {
                        i = Intent(requireContext(), BrowserActivity::class.java)

                        val defaultWeb = requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                            .getString("default_web", requireContext().getString(R.string.default_web_page))
                        i?.putExtra("url",  defaultWeb)
                        i?.putExtra("new_tab", false)
                    }
                }else{
                    i = Intent(requireContext(), BrowserActivity::class.java)

                    val defaultWeb =
                        requireContext().getSharedPreferences("pre_key", Context.MODE_PRIVATE)
                            .getString("default_web", requireContext().getString(R.string.default_web_page))
                    i?.putExtra("url",  defaultWeb)
                    i?.putExtra("new_tab", false)
                }


                // Applied after the branches so that every started intent carries private false.
                i?.putExtra("private", false)
            startActivity(i)
        }

        // Same admob rule as browserButton, but always with a fixed site URL instead of the
        // preference.
        facebookButton.setOnClickListener{
            siteIndex = 1
            var i: Intent? = null
            if (Splash.adConfigs != null &&  Splash.adConfigs!!.isNotEmpty()) {
                if (Splash.adConfigs!![0].secondaryNetwork.equals("admob")) {
                    if (interstitialAd.a()) {
                        interstitialAd.f()
                        return@setOnClickListener
                    } else {
                        i = Intent(requireContext(), BrowserActivity::class.java)
                        i?.putExtra("url",  "https://m.facebook.com/")
                        i?.putExtra("new_tab", false)
                    }
                }
                else if (Splash.adConfigs!![0].secondaryNetwork.equals("fb")) {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://m.facebook.com/")
                    i?.putExtra("new_tab", false)

                }
                else if (Splash.adConfigs!![0].secondaryNetwork.equals("off")) {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://m.facebook.com/")
                    i?.putExtra("new_tab", false)
                }
                else {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://m.facebook.com/")
                    i?.putExtra("new_tab", false)
                }
            }else{
                i = Intent(requireContext(), BrowserActivity::class.java)
                i?.putExtra("url",  "https://m.facebook.com/")
                i?.putExtra("new_tab", false)
            }


            i?.putExtra("private", false)
            startActivity(i)
        }

        // Like twitterButton and vimeoButton, this always starts BrowserActivity directly, with no
        // interstitialAd check and no change to siteIndex.
        dailymotionButton.setOnClickListener{
            val i: Intent = Intent(requireContext(), BrowserActivity::class.java)
            i.putExtra("url",  "https://www.dailymotion.com/")
            i.putExtra("new_tab", false)
            i.putExtra("private", false)
            startActivity(i)
        }
        // Same branching as facebookButton, differing only in siteIndex 0 and the URL.
        instagramButton.setOnClickListener{
            siteIndex = 0
            var i: Intent? = null
            if (Splash.adConfigs != null &&  Splash.adConfigs!!.isNotEmpty()) {
                if (Splash.adConfigs!![0].secondaryNetwork.equals("admob")) {
                    if (interstitialAd.a()) {
                        interstitialAd.f()
                        return@setOnClickListener
                    } else {
                        i = Intent(requireContext(), BrowserActivity::class.java)
                        i?.putExtra("url",  "https://www.instagram.com/")
                        i?.putExtra("new_tab", false)
                    }
                }
                else if (Splash.adConfigs!![0].secondaryNetwork.equals("fb")) {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://www.instagram.com/")
                    i?.putExtra("new_tab", false)
                }
                else if (Splash.adConfigs!![0].secondaryNetwork.equals("off")) {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://www.instagram.com/")
                    i?.putExtra("new_tab", false)
                }
                else {
                    i = Intent(requireContext(), BrowserActivity::class.java)
                    i?.putExtra("url",  "https://www.instagram.com/")
                    i?.putExtra("new_tab", false)
                }
            }else{
                i = Intent(requireContext(), BrowserActivity::class.java)
                i?.putExtra("url",  "https://www.instagram.com/")
                i?.putExtra("new_tab", false)
            }


            i?.putExtra("private", false)
            startActivity(i)
        }

        // Starts BrowserActivity directly with the same three extras as the other ungated buttons.
        twitterButton.setOnClickListener{
            val i: Intent = Intent(requireContext(), BrowserActivity::class.java)
            i.putExtra("url",  "https://twitter.com/")
            i.putExtra("new_tab", false)
            i.putExtra("private", false)

            startActivity(i)
        }

        // Picks a video to convert to mp3; the result comes back as request 22.
        rootView.findViewById<View>(R.id.convert).setOnClickListener {
            val picker = Intent(Intent.ACTION_GET_CONTENT)
            picker.type = "video/*"
            picker.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            // Called on the fragment rather than the activity, so the result is delivered to this
            // fragment's onActivityResult with request code 22.
            startActivityForResult(picker, 22)
        }

        // Like dailymotionButton, this opens its site directly with new_tab and private set to
        // false.
        vimeoButton.setOnClickListener{
            val i: Intent = Intent(requireContext(), BrowserActivity::class.java)
            i.putExtra("url",  "https://vimeo.com/")
            i.putExtra("new_tab", false)
            i.putExtra("private", false)

            startActivity(i)
        }

        // The same view is also kept in rootView, so the button lookups stay tied to this
        // inflation.
        return rootView
    }

    /**
     * Only reports the current grant of WRITE_EXTERNAL_STORAGE; it does not request the
     * permission, so a denied state leads the callers to show R.string.msg.
     */
    fun hasStoragePermission(): Boolean {
        // Reading the picked video and writing the audio both need the storage permission.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun startDownload() {
    }
}

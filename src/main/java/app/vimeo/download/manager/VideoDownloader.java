/*
 * Runs the download flow in two steps. fetchVideoInfo runs VideoInfoFetcher on an IO thread and
 * passes its list to listener on the Android main thread. enqueueDownload hands a file request to
 * the system DownloadManager. Both methods use helper, so setHelper must be called first, as
 * DownloadComponent.createDownloader does, and listener must be set before a fetch completes.
 */
package app.vimeo.download.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import app.video2.SettingsManager;
import app.vimeo.download.VideoListCallback;
import app.vimeo.download.model.VideoInfo;
import app.vimeo.download.task.DownloadHelper;
import app.vimeo.download.task.VideoInfoFetcher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class VideoDownloader {

    public VideoListCallback listener;
    public DownloadHelper helper;

    public VideoDownloader (Context context){
    }

    public void setHelper(DownloadHelper helper){
        this.helper = helper;
    }

    /**
     * fromCallable emits the fetcher's single list. subscribeOn keeps the page download off the
     * main thread, and observeOn delivers the result back onto the main thread.
     */
    public void fetchVideoInfo (final String url){

        Observable.fromCallable(new VideoInfoFetcher(helper, url))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<VideoInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<VideoInfo> videoInfoList) {
                    listener.onVideosLoaded(videoInfoList);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    public void enqueueDownload(String url, String format, String fileName, String quality){

        try{
            // allowScanningByMediaScanner lets the finished file be indexed by the media scanner
            // once the download ends.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            // The file name is saved in the download folder that Settings names.
            request.setDestinationUri(Uri.fromFile(new File(new SettingsManager(helper.context).getDownloadPath(), fileName)));
            helper.downloadManager.enqueue(request);
        }catch(Exception ignored){

        }
    }


}

// Stand-in for the GiraffePlayer video library, which no registry here serves. It hands playing
// on to Android's own VideoView in its layout (giraffe_player.xml), shows the title, follows the
// activity's lifecycle, fills the screen in landscape and takes the back key while it does.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

public class GiraffePlayer {
    private final Activity activity;
    private final View box;
    private final VideoView videoView;
    private final TextView title;
    private final int portraitHeight;
    private String url;
    private boolean fullScreen;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
        box = activity.findViewById(R.id.app_video_box);
        videoView = (VideoView) activity.findViewById(R.id.video_view);
        title = (TextView) activity.findViewById(R.id.app_video_title);
        portraitHeight = box.getLayoutParams().height;
    }

    public void play(String url) {
        this.url = url;
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        if (url != null) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration configuration) {
        fullScreen = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = box.getLayoutParams();
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
        box.setLayoutParams(params);
    }

    /** Takes the back key while full screen, asking for portrait; otherwise leaves it. */
    public boolean onBackPressed() {
        if (fullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}

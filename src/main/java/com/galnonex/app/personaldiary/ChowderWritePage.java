/*
 * Builds a screen where the user writes a note with text, photos from the camera or gallery and
 * one recorded voice clip, then saves it as a BeanChowder row through ChowderDao. onCreate reads
 * the intent extras that set the entry type, the text limit, single-image and required-image
 * modes, then wires every button. Images flow from takePicture to onActivityResult into filePath
 * and are drawn by initImage, while the recorder callback fills voicePath and voiceLength.
 * Submitting builds the bean, and startSubmit runs SubmitTask on a worker thread whose message,
 * handled on the UI thread, closes the dialog, sets the result and finishes. The isUploading flag
 * blocks a second save while one is running.
 */
package com.galnonex.app.personaldiary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.db.DB;
import com.galnonex.app.personaldiary.mywidgets.MultiImageView;
import com.galnonex.app.personaldiary.mywidgets.RecordButton;
import com.galnonex.app.personaldiary.utils.ClipProcessor;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.NetTypeUtils;
import com.galnonex.app.personaldiary.utils.PreUtils;
import com.galnonex.app.personaldiary.utils.Utils;
import com.tencent.stat.EasyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChowderWritePage extends EasyActivity {
    public static final String TYPE_KEY = "type_key";// 编辑小新类型

    public static final String FORCE_UPLOAD = "from_other";// 是否强制执行上传

    public static final String FORCE_ONLY_ONE_IMAGE = "force_only_one_image";// 是否强制只发送一张图片

    public static final String FORCE_NEED_IMAGE = "force_need_image";// 是否强制需要图片

    public static final String FORCE_TO_HIDE_3TAB = "force_to_gone_3tab";// 是否强制隐藏三个
                                                                         // tab
                                                                         // 按钮

    public static final String INPUT_HIT_KEY = "input_hit_key";// 输入提示

    public static final String FORCE_INPUT_LENGTH = "force_input_length";// 强制输入长度

    public static final String NAME_KEY = "name_key";// 小新行程的名字

    private static final String separator = "#-_-#<z<!!-_-!!>z>#-_-#";

    /**
     * Absolute path of the file the camera is asked to write into, or null for a gallery pick. It
     * is kept across recreation so onActivityResult can still find the photo.
     */
    private String tempPath = null;

    /**
     * Playback position in milliseconds, saved on pause and before a new recording, and reset to 0
     * when playback completes or a new clip is recorded.
     */
    private int seek = 0;

    private View back;

    private TextView title;

    private View submit;

    private View translate;

    private View cancelVoice;

    private View cancelTranslate;

    private View cancelImg;

    private View image;

    private View albums;

    private MultiImageView showImg;

    private TextView showVoice;

    private EditText input;

    private EditText transResult;

    private RadioGroup chooseType;

    private ProgressDialog dialog = null;

    /**
     * Image paths in the order they were added. The cancel button removes from the end, and
     * single-image mode keeps at most one entry.
     */
    private List<String> filePath = null;

    private String voicePath = null;

    /**
     * The title string the recorder hands back with the clip, shown with a trailing '' and stored
     * as the audio length.
     */
    private String voiceLength = null;

    private String name = null;

    /**
     * Row id from the "scenery_id" extra, or -1 when that extra is missing or not a number.
     */
    private long sceneryId;

    private RecordButton voice;

    private MediaPlayer player = null;

    private boolean forceUpload;// 是否是强制上传

    private boolean isForceOnlyOneImg;// 是否强制只发送一张图片

    private boolean isForceNeedImg;// 是否强制需要图片

    private boolean isForceToHidenTabs;// 是否强制隐藏三个 tab

    private int maxInputLength;// 强制最大的输入长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NetTypeUtils.hasNetWork(getApplicationContext())) {
            Utils.requestLocation(getApplication());
        }
        setContentView(R.layout.chowder_write_layout);
        name = getIntent().getStringExtra(NAME_KEY);
        isForceOnlyOneImg = getIntent().getBooleanExtra(FORCE_ONLY_ONE_IMAGE, false);
        isForceNeedImg = getIntent().getBooleanExtra(FORCE_NEED_IMAGE, false);
        // Entry type defaults to 3 when the caller passes none.
        type = getIntent().getIntExtra(TYPE_KEY, 3);
        // With no limit given, text is capped at 10000 characters.
        maxInputLength = getIntent().getIntExtra(FORCE_INPUT_LENGTH, 10000);
        try {
            // Long.parseLong throws NumberFormatException for a null string as well as for bad
            // digits, so a missing extra also lands in the catch.
            sceneryId = Long.parseLong(getIntent().getStringExtra("scenery_id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            sceneryId = -1;
        }
        isForceToHidenTabs = getIntent().getBooleanExtra(FORCE_TO_HIDE_3TAB, false);
        filePath = new ArrayList<String>();
        // A recreation while the camera is open keeps its output file and the images added so far.
        if (savedInstanceState != null) {
            tempPath = savedInstanceState.getString("temp_path");
            // The list restored here is the copy written by onSaveInstanceState, so it replaces
            // the empty one made above.
            filePath = savedInstanceState.getStringArrayList("file_path");
        }
        forceUpload = getIntent().getBooleanExtra(FORCE_UPLOAD, false);
        back = findViewById(R.id.notes_top_back);
        title = (TextView) findViewById(R.id.notes_top_title);
        submit = findViewById(R.id.notes_top_more);
        image = findViewById(R.id.notes_take_pictrue);
        showImg = (MultiImageView) findViewById(R.id.notes_show_img);
        showImg.setVisibility(View.GONE);
        showVoice = (TextView) findViewById(R.id.notes_show_voice);
        showVoice.setVisibility(View.GONE);
        showVoice.setClickable(true);
        cancelVoice = findViewById(R.id.notes_voice_cancel);
        cancelImg = findViewById(R.id.notes_img_cancel);
        cancelVoice.setVisibility(View.GONE);
        cancelImg.setVisibility(View.GONE);
        cancelTranslate = findViewById(R.id.translate_cancel);
        cancelTranslate.setVisibility(View.GONE);
        chooseType = (RadioGroup) findViewById(R.id.chowder_chooser_container);
        cancelVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelVoice.setVisibility(View.GONE);
                showVoice.setVisibility(View.GONE);
                voicePath = null;
            }
        });
        cancelTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transResult.setText("");
                transResult.setVisibility(View.GONE);
                cancelTranslate.setVisibility(View.GONE);
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the newest image. With three images a tap leaves two, and the
                // button hides once none remain.
                if (filePath.size() > 0) {
                    filePath.remove(filePath.size() - 1);
                }
                if (filePath.size() == 0) {
                    cancelImg.setVisibility(View.GONE);
                }
                showImg.setIcons(filePath, null);
            }
        });
        albums = findViewById(R.id.notes_take_albums);
        voice = (RecordButton) findViewById(R.id.notes_take_voice);
        voice.setVisibility(View.VISIBLE);
        translate = findViewById(R.id.notes_take_translate);
        translate.setVisibility(View.VISIBLE);
        transResult = (EditText) findViewById(R.id.notes_write_content_translate);
        transResult.setVisibility(View.GONE);
        transResult.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the translation by hand hides it together with its cancel button.
                if (s.toString().equals("")) {
                    transResult.setVisibility(View.GONE);
                    cancelTranslate.setVisibility(View.GONE);
                }
            }
        });
        initVoice();
        input = (EditText) findViewById(R.id.notes_write_content);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                // A voice clip counts only if its file still exists on disk.
                boolean hasVoice = voicePath != null && new File(voicePath).exists();
                boolean hasSetImg = filePath != null && filePath.size() > 0;
                // The note counts as empty only when the text is blank and there is neither an
                // image nor a voice clip.
                boolean notInput = (content == null || content.trim().equals("")) && !hasSetImg && !hasVoice;
                if (!notInput) {
                    // The image rule is checked only once something was entered, so a blank note
                    // gets the "nothing entered" dialog first.
                    if (isForceNeedImg && !hasSetImg) {
                        AlertDialog.Builder b = new AlertDialog.Builder(ChowderWritePage.this);
                        b.setTitle("需要有图片哦亲~").setPositiveButton("确定", null).create().show();
                        return;
                    } else {
                        BeanChowder bean = new BeanChowder();
                        bean.type = type;
                        bean.address = PreUtils.getInstance().getPositionInfo(getApplication());
                        // Latitude and longitude stay unset when no stored position exists.
                        GeoPoint geo = PreUtils.getInstance().getPosition(getApplication());
                        if (geo != null) {
                            bean.latitude = geo.getLatitudeE6();
                            bean.longitude = geo.getLongitudeE6();
                        }
                        bean.time = System.currentTimeMillis();
                        // The translation is appended on a new line whenever its field shows or
                        // holds text. "hi" with a translation "你好" is saved as "hi\n你好".
                        if (transResult.getVisibility() == View.VISIBLE || !transResult.getText().toString().equals("")) {
                            content = content + "\n" + transResult.getText();
                        }
                        bean.notes = content;
                        // The row is written straight into the local database as already sent,
                        // with no route and empty user ids and name.
                        bean.state = DB.SEND_SUCCESS;
                        bean.sceneryId = sceneryId;
                        bean.routeId = -1;
                        if (hasSetImg) {
                            // The bean holds the activity's own filePath list object, not a copy.
                            bean.iconLocal = filePath;
                        }
                        if (hasVoice) {
                            bean.audioLocal = voicePath;
                            bean.audioLength = voiceLength;
                        }
                        bean.myUid = "";
                        bean.creatorUid = bean.myUid;
                        bean.name = "";
                        startSubmit(bean);
                    }

                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(ChowderWritePage.this);
                    b.setTitle("还没输入任何东西呢亲~").setPositiveButton("确定", null).create().show();
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo gets a new file named by the current time in milliseconds under
                // pdiary/icon on external storage. The folder is created first so the camera has
                // somewhere to write.
                File f = new File(Environment.getExternalStorageDirectory(), "/pdiary/icon/"
                        + System.currentTimeMillis() + ".jpg");
                File pf = f.getParentFile();
                if (!pf.exists()) {
                    pf.mkdirs();
                }
                takePicture(f, true);
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePicture(null, false);
            }
        });
        showVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The player is created on the first tap, and nothing plays while the file can't
                // be opened. seek holds the position saved at the last pause, and completion
                // resets it to 0 so the next play starts from the beginning.
                if (player == null) {
                    // MediaPlayer.create returns null when the file can't be prepared, and the
                    // early return below relies on that.
                    player = MediaPlayer.create(getApplication(), Uri.fromFile(new File(voicePath)));
                    if (player == null) {
                        return;
                    }
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            seek = 0;
                        }
                    });
                }
                if (player.isPlaying()) {
                    player.pause();
                    seek = player.getCurrentPosition();
                } else {
                    // Playback starts and then jumps to the saved position, which is 0 after
                    // completion or after a new recording.
                    player.start();
                    player.seekTo(seek);
                }
            }
        });
        initNotes();
        // Resetting the flag on creation means a recreated activity accepts a submit again.
        isUploading = false;
        {
            // The translation field, its button and its cancel button are all hidden here,
            // whatever the earlier setup did.
            transResult.setVisibility(View.GONE);
            translate.setVisibility(View.GONE);
            cancelTranslate.setVisibility(View.GONE);
            // Images restored from saved state are drawn again here, since the views come up
            // hidden.
            if (filePath != null && filePath.size() > 0) {
                initImage();
            }
        }
        chooseType.setVisibility(View.GONE);
        String hit = getIntent().getStringExtra(INPUT_HIT_KEY);
        if (hit != null) {
            input.setHint(hit);
        }
        // The filter stops text at maxInputLength, so the watcher below can only see a length
        // equal to the limit, never above it.
        input.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(maxInputLength)
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A toast appears on every change that leaves the text at the limit. With a limit
                // of 140, each edit that ends at 140 characters shows it again.
                if (s != null && s.toString().length() >= maxInputLength) {
                    showMsg("最多只能输入" + maxInputLength + "个字哦~");
                }
            }
        });
    }

    private void initVoice() {
        voice.setPressDrawable(R.drawable.note_take_voice_press);
        // The recorder reports a start, the finished clip, and asks whether recording is allowed,
        // which here is always granted.
        voice.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onStart() {
                // Pausing before a new recording saves the position, so the old clip doesn't play
                // over the microphone.
                if (player != null && player.isPlaying()) {
                    player.pause();
                    seek = player.getCurrentPosition();
                }
            }

            @Override
            public void onFinishedRecord(String audioPath, String title) {
                // A new recording replaces the previous clip, and only one clip is kept per note.
                voicePath = audioPath;
                voiceLength = title;
                showVoice.setVisibility(View.VISIBLE);
                showVoice.setText(title + "''");
                cancelVoice.setVisibility(View.VISIBLE);
                // An existing player still points at the old file, so it is released. The next tap
                // creates one for the new file, with its completion listener.
                if (player != null) {
                    player.release();
                    player = null;
                }
                seek = 0;
            }

            @Override
            public boolean canRecord() {
                return true;
            }
        });
    }

    /**
     * Records tempPath first so onActivityResult knows where the camera wrote. A gallery pick
     * clears it, and the path then comes from the returned URI.
     */
    private void takePicture(File f, boolean isInPhone) {
        tempPath = f == null ? null : f.getAbsolutePath();
        Intent intent;
        if (isInPhone) {// 照相
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size photo to the given file instead of returning a
            // thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startActivityForResult(intent, RESULT_CAPTURE_IMAGE_FROM_PHOTO);
        } else {// selected img in phone
            intent = new Intent(Intent.ACTION_PICK, null);
            // Limits the picker to images in shared external storage.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RESULT_CAPTURE_IMAGE_FROM_ALBUMS);
        }
    }

    /**
     * Set when a save starts and cleared only by the handler, so taps during a save just show a
     * toast.
     */
    private volatile boolean isUploading;

    private void startSubmit(BeanChowder notes) {
        // Only one save may run at a time; the flag is read and set on the UI thread before the
        // worker starts.
        if (!isUploading) {
            isUploading = true;
            // One ProgressDialog is created lazily and shown again on later saves.
            if (dialog == null) {
                // The dialog can be cancelled, but the listener does nothing. The worker thread
                // keeps running and isUploading stays true until the handler runs.
                dialog = ProgressDialog.show(this, "", "保存日记...", true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            MLog.i("TAG", "notes.iconLocal = " + notes.iconLocal);
            // The database insert runs off the UI thread, and the result returns through handler.
            new Thread(new SubmitTask(notes)).start();
        } else {
            showMsg("正在保存~");
        }
    }

    private int type;

    private void initNotes() {
        boolean test = true;
    }

    /**
     * Built on the UI thread as a field of the activity, so handleMessage runs there. It dismisses
     * the dialog and clears isUploading on every message, so a new submit is allowed after success or
     * failure alike.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            isUploading = false;
            switch (msg.what) {
                // On success the Intent in msg.obj, which carries the new row id under "_id",
                // becomes this activity's result before it closes.
                case R.id.submit_data_to_server_succeeded:
                    showMsg("保存成功~");
                    setResult(RESULT_OK, (Intent) msg.obj);
                    finish(false);
                    break;
                case R.id.submit_data_to_server_failed:
                    // A failure message supplies its own text in msg.obj, and without one a
                    // generic "Error!" toast is shown.
                    if (msg.obj != null) {
                        showMsg((String) msg.obj);
                    } else {
                        showMsg("Error!");
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Worker that inserts the bean through ChowderDao and posts the success message with the new
     * id to handler.
     */
    class SubmitTask implements Runnable {
        BeanChowder notes = null;

        SubmitTask(BeanChowder n) {
            notes = n;
        }

        @Override
        public void run() {
            boolean test = true;
            if (test) {
                // addAChowder returns the id of the inserted row, which the caller gets back in
                // the result Intent.
                long upId = ChowderDao.getInstance(getApplication()).addAChowder(notes);
                Intent intent = new Intent();
                intent.putExtra("_id", upId);
                handler.sendMessage(handler.obtainMessage(R.id.submit_data_to_server_succeeded, intent));
            }
        }
    }

    /**
     * Saves the camera target and the image list so a recreation caused by the camera app keeps
     * both. The list is copied into a new ArrayList as putStringArrayList needs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("temp_path", tempPath);
        outState.putStringArrayList("file_path", new ArrayList<String>(filePath));
    }

    private void finish(boolean notChangeUpload) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key closes the screen the same way as the back button, and the key event is
            // still passed on to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish(true);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isInvalidate(String str) {
        return (str == null || str.equalsIgnoreCase("null") || str.equals(""));
    }

    private String createSaveInput() {
        StringBuilder sb = new StringBuilder();
        sb.append(input.getText().toString()).append(separator).append(transResult.getText().toString())
                .append(separator).append(filePath).append(separator).append(voicePath);
        return sb.toString();
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if ((srcHeight > reqHeight) || (srcWidth > reqWidth)) {
            float wh = (float) srcWidth / reqWidth;
            float hh = (float) srcHeight / reqHeight;
            float j = wh > hh ? wh : hh;
            if (j < 3) {
                inSampleSize = (int) j;
            } else if (j < 6.5) {
                inSampleSize = 4;
            } else if (j < 8) {
                inSampleSize = 8;
            } else {
                inSampleSize = (int) j;
            }
        }
        return inSampleSize;
    }

    private void createSample(String path, ImageView image) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = calculateInSampleSize(opts.outWidth, opts.outHeight, image.getWidth(), image.getHeight());
        opts.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, opts);
        try {
            ClipProcessor p = new ClipProcessor(image.getWidth(), image.getHeight());
            b = p.process(b);
            image.setImageBitmap(b);
        } catch (Exception e) {
        }
    }

    private static final int RESULT_CAPTURE_IMAGE_FROM_ALBUMS = 1;

    private static final int RESULT_CAPTURE_IMAGE_FROM_PHOTO = 2;

    private static final int RESULT_CAPTURE_RECORDER_SOUND = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed camera and gallery results are ignored, so tempPath stays as it was.
        if (resultCode != RESULT_OK) {
            MLog.i("TAG", "Come Here!data = " + data);
            return;
        }
        switch (requestCode) {
            default:
                if (requestCode == RESULT_CAPTURE_IMAGE_FROM_ALBUMS || requestCode == RESULT_CAPTURE_IMAGE_FROM_PHOTO) {
                    MLog.i("TAG", "Come Here!data = " + data);
                    // Starts from the camera's output file. A returned URI, as from a gallery
                    // pick, replaces it with the file path from the media DATA column.
                    String path = tempPath;
                    if (data != null) {
                        try {
                            Uri uri = data.getData();
                            if (uri != null) {
                                MLog.i("TAG", "1");
                                ContentResolver cr = getContentResolver();
                                MLog.i("TAG", "2");

                                MLog.i("TAG", "3");
                                String[] proj = {
                                    MediaStore.Images.Media.DATA
                                };
                                Cursor c = cr.query(uri, proj, null, null, null);
                                MLog.i("TAG", "4");
                                // The cursor is closed in finally even when the column lookup
                                // throws. That exception is swallowed by the outer catch, so path
                                // keeps its earlier value.
                                if (c != null && !c.isClosed()) {
                                    try {
                                        c.moveToFirst();
                                        MLog.i("TAG", "5");
                                        path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                        MLog.i("TAG", "6:" + path);
                                    } finally {
                                        c.close();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Only a file that exists is added. In single-image mode the list is cleared
                    // first, so a new pick replaces the old image instead of joining it.
                    if (path != null && new File(path).exists()) {
                        if (filePath == null) {
                            filePath = new ArrayList<String>();
                        }
                        if (isForceOnlyOneImg) {
                            filePath.clear();
                        }
                        filePath.add(path);
                        initImage();
                    }
                }
                break;
        }
        // The superclass still sees every result, including request codes this screen doesn't
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initImage() {
        showImg.setVisibility(View.VISIBLE);
        cancelImg.setVisibility(View.VISIBLE);
        // The preview is as wide as the screen and 0.62 times as tall. On a 1080-pixel-wide
        // display that gives (int) 669.6 = 669 pixels.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) showImg.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = (int) (lp.width * 0.62f);
        showImg.setLayoutParams(lp);
        // MultiImageView receives the same size as its layout before the icons are set.
        showImg.setDimen(lp.width, lp.height);
        showImg.setIcons(filePath, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed and dropped so no dialog outlives this activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // The player is paused if it is playing and then released, so playback stops and its
        // resources are freed when the screen goes away.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.release();
            player = null;
        }
    }
}

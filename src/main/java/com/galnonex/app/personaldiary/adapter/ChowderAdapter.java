/*
 * Binds a list of diary entries to list rows, each showing time, address, an image strip, optional
 * notes and an audio control. getView reuses inflated rows through Holder tags, so every per-row
 * field is rewritten on each call. When an entry has only a network audio URL, a tap streams it to
 * the system player and starts LoadAudioTask on a worker thread. That task downloads the file,
 * stores its path on the entry, saves the entry through ChowderDao and messages handler. handler
 * then calls notifyDataSetChanged on its own thread, so the row switches to local playback. The
 * image-loader callbacks switch each ImageView's scale type between loading and loaded states.
 */
package com.galnonex.app.personaldiary.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.galnonex.app.personaldiary.R;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.constants.Constants;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.mywidgets.MultiImageView;
import com.galnonex.app.personaldiary.utils.DTUtils;
import com.galnonex.app.personaldiary.utils.FileOperate;
import com.galnonex.app.personaldiary.utils.MD5Util;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ChowderAdapter extends BaseAdapter implements ImageLoadingListener {

	private Context context;
	private List<BeanChowder> data;
	
	private Runnable changeToLoginTask ;
	
	private boolean isCrop = true;
	public boolean showAction = true;
	public boolean showLabel = true;

	public boolean showPortrait ;

	/**
	 * Applied to every row's image view in getView, overriding the disabled state set when the row
	 * is first inflated.
	 */
	public boolean imageClickble;
	
	public void setChangeToLoginTask(Runnable task){
		changeToLoginTask = task;
	}
	
	public ChowderAdapter(List<BeanChowder> data,Context context) {
		this.data = data;
		this.context = context;
		showPortrait = true;
		imageClickble = true;
	}
	

	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the adapter, so that
	 * thread must have one (normally the UI thread); only then does the refresh from LoadAudioTask
	 * run where list updates are allowed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ChowderAdapter.this.notifyDataSetChanged();
		}
	}; 
	


	/**
	 * Screen width in pixels, cached across rows; -1 means it has not been read yet, so the
	 * display metrics are queried only once.
	 */
	private int width = -1 ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MLog.i("TAG" , "position : "+position);
		final Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.chowder_home_item,null);
			holder.address = (TextView) convertView.findViewById(R.id.n_notes_address);
			holder.mImg = (MultiImageView) convertView.findViewById(R.id.n_notes_image);
			holder.time = (TextView) convertView.findViewById(R.id.n_notes_time_hour);
			holder.notes = (TextView) convertView.findViewById(R.id.n_notes_content);
			holder.voice = (TextView) convertView.findViewById(R.id.n_notes_voice);
			

			if(width <= 0){
				
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				width = dm.widthPixels ;
				
			}

			// Image height follows width through the aspect ratio with a truncating cast, e.g.
			// 1080 × 0.7 = 756.0 gives 756.
			LayoutParams lp =  holder.mImg.getLayoutParams();
			lp.width = width ;
			lp.height = (int)(width * Constants.ASPECT_RATIO);
			
			
			holder.mImg.setDimen(lp.width,lp.height);
			
			holder.mImg.setLayoutParams(lp);
			
			// Starts disabled; the real clickable state is applied per bind from imageClickble.
			holder.mImg.setEnabled(false);
			
			convertView.setTag(holder);
			
		}else{
			holder = (Holder) convertView.getTag();	
			
		}

		// A recycled row still holds the previous entry's values, so each view below must be set
		// again in both branches.
		final BeanChowder bean = data.get(position);
		
		
		holder.time.setText(""+DTUtils.getFormatedSecond(bean.time));
		
		holder.address.setText(""+bean.address);
		MLog.i("ITAG", "iconNet : "+bean.iconNet+"  iconLocal : "+bean.iconLocal);
		holder.mImg.setEnabled(imageClickble);
		holder.mImg.setIcons(bean.iconLocal, bean.iconNet);
		
		if(bean.notes == null || "".equals(bean.notes)){
			holder.notes.setVisibility(View.GONE);
		}else{
			holder.notes.setVisibility(View.VISIBLE);
			holder.notes.setText(bean.notes);
		}
		// A non-empty length is shown with two apostrophes appended, e.g. "12" becomes 12''.
		if(TextUtils.isEmpty(bean.audioLength)){
			holder.voice.setText("");
		}else{
			holder.voice.setText(""+bean.audioLength+"''");
		}
		// Cleared first so a recycled row never keeps the previous entry's listener when this
		// entry has no playable audio.
		holder.voice.setOnClickListener(null);
		// The local file wins when its path exists on disk; otherwise a non-empty network URL is
		// used; otherwise the control is hidden.
		if(bean.audioLocal != null && (new File(bean.audioLocal)).exists()){
			 
			
			holder.voice.setVisibility(View.VISIBLE);
			holder.voice.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // 调用系统自带的播放器
					Intent intent = new Intent();
					Uri uri = Uri.fromFile(new File(bean.audioLocal));  
					
					intent.setDataAndType(uri, "audio/*");
					intent.setAction(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
						
					context.startActivity(intent);  
				}
			});
			

		}else if(bean.audioNet != null && !"".equals(bean.audioNet)){
			 

			holder.voice.setVisibility(View.VISIBLE);
			
			holder.voice.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 
					// The download runs alongside streaming; once it finishes and the entry is
					// saved, the refresh makes this row take the local-file branch on its next
					// bind.
					new Thread(new LoadAudioTask(bean)).start();
					
					 // 调用系统自带的播放器
					Intent intent = new Intent();
					Uri uri = Uri.parse(bean.audioNet);  
					
					intent.setDataAndType(uri, "audio/*");
					intent.setAction(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
						
					context.startActivity(intent);  
					MLog.i("TAG", "----------------------- net +++++++++++++++++++++++++++");
				}
			});
		}else{

			holder.voice.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	 /**
     * Picks a decode sample size from the ratio of source to requested size.
     * @param srcWidth
     * @param srcHeight
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private int calculateInSampleSize(
                int srcWidth,int srcHeight,
                int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = srcHeight;
        final int width = srcWidth;
        int inSampleSize = 1;

        // A source that already fits within the request keeps a sample size of 1. The larger ratio
        // is used so both sides fit. For example 4000×3000 into 1000×750 gives f = 4, hence 4. An
        // f of 2.7 truncates to 2, 7 becomes 8, and 10.3 becomes 10.
        if (height > reqHeight || width > reqWidth) {

            final float widthRatio =  (float)width / reqWidth ;
            final float heightRatio =  (float)height / reqHeight ;
            
            float f = heightRatio>widthRatio?heightRatio:widthRatio;
            if(f < 3){
            	inSampleSize = (int)f ;
            }else if(f < 6.5){
            	inSampleSize = 4;
            }else if(f<8){
            	inSampleSize = 8 ;
            }else{
            	inSampleSize = (int)f ;
            }

            
        }
        return inSampleSize;
    }

    // Shows a downsampled copy of the image, caching it as a PNG keyed by the MD5 of the path
    private void createSample(String path,ImageView imageview){
    	String cachePath = null ;
    	// The cache file goes to a tsyy folder on external storage when it is mounted, else to the
    	// app cache directory. It is named by the MD5 of the source path, so the same path always
    	// maps to the same file.
    	if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ){

        	cachePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/tsyy/"+MD5Util.MD5(path)+".png";
    	}else{
    		
    		cachePath = context.getCacheDir().getAbsolutePath()+"/"+MD5Util.MD5(path)+".png";
    	}
    	File cacheFile = new File(cachePath);
    	if(cacheFile.exists()){
    			Bitmap bm = BitmapFactory.decodeFile(cachePath);
    			imageview.setImageBitmap(bm);
	
			MLog.i("TAG", "exists:"+cachePath);
    	}else{
	    	File parent = cacheFile.getParentFile();
	    	if(!parent.exists()){
	    		parent.mkdirs();
	    	}
	    	try {
				cacheFile.createNewFile();
			} catch (IOException e) {
			}
	
	    	BitmapFactory.Options options = new BitmapFactory.Options();
		    // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
		    // and outHeight, so the full image is never loaded for this step.
		    options.inJustDecodeBounds = true;  
	        BitmapFactory.decodeFile(path, options);
	        MLog.i("TAG", "dw:"+options.outWidth+"  dh:"+options.outHeight);
	        // Target height keeps the source aspect at the view's width in integer math, e.g. a
	        // 4000×3000 source in a 1080-wide view gives 3000 × 1080 / 4000 = 810.
	        int dh = options.outHeight * imageview.getWidth() / options.outWidth  ;
	    	 
	        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, imageview.getWidth(), dh);
	    	options.inJustDecodeBounds = false;
	    	Bitmap bm = BitmapFactory.decodeFile(path, options);
	    	MLog.i("TAG", "w:"+bm.getWidth()+"  h:"+bm.getHeight()+"  imageview.w:"+imageview.getWidth()+"  imageview.h:"+imageview.getHeight());
	    	imageview.setImageBitmap(bm);
	    	FileOutputStream out = null;
	    	try {
	    			out = new FileOutputStream(cacheFile);
	    			// PNG is lossless, so the quality argument of 100 has no effect on the output.
	    			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
	    		
	                
	    		} catch (FileNotFoundException e) {
					e.printStackTrace();
					
				}finally{
					
					// Closed in finally so the file handle is released even when opening or
					// writing fails.
					if (out != null) {  
		                try {  
		                	out.close();  
		                } catch (IOException e) {  
		                    e.printStackTrace();  
		                }  
		            }
				} 
    	
    	}
    }
    
    private Bitmap createImage(String path,int dw){
    	// Decodes at full size, then only shrinks. A 2000×1500 image with dw = 1000 becomes
    	// 1000×750, while narrower images are returned unchanged.
    	Bitmap bp = BitmapFactory.decodeFile(path);
		int width = bp.getWidth();
		if(width <=0){
			return null ;
		}
		if(width > dw){
			bp = Bitmap.createScaledBitmap(bp, dw, (int)(bp.getHeight() * ( dw * 1.0f / width)), false) ;
			
		}
		return bp ;
		
    	
    }

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches one row's child views so findViewById runs only when a row is first inflated; stored
	 * as the row's tag.
	 */
	class Holder {
		TextView address;
		MultiImageView mImg;
		TextView time;
		TextView notes;
		TextView voice ;
	}

	public void exit() {
		
	}
	
	public interface GivenValue{
		public void values(String l);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bm) {
		// While loading, the view is CENTER so a placeholder shows unscaled; once loaded it
		// becomes CENTER_CROP to fill the bounds. Both callbacks cast the view to ImageView.
		if(view != null){
		((ImageView) view).setScaleType(ScaleType.CENTER_CROP);
			MLog.i("TAG", "onLoadingComplete : "+imageUri);
		}
		if(bm != null ){
			MLog.i("TAG", "onLoadingComplete , bm.getWidth() : "+bm.getWidth()+"  bm.getHeight() :"+bm.getHeight());
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if(view != null){
			((ImageView) view).setScaleType(ScaleType.CENTER);
			MLog.i("TAG", "onLoadingStarted : "+imageUri);
		}
	}


	/**
	 * Runs off the UI thread; it changes the same entry object held in data, then persists it.
	 */
	class LoadAudioTask implements Runnable{

		BeanChowder bean  ;
		
		LoadAudioTask(BeanChowder b){
			bean = b ;
		}
		
		@Override
		public void run() {
			if(bean.audioNet != null && !"".equals(bean.audioNet) ){
				URL url;
				String dirsRoot = Utils.getCacheDir(context) ;
				FileOperate.isDirExist(dirsRoot+"/tsyy/audio");
				// The name comes from the current time in milliseconds, so each tap downloads to a
				// new .amr file under the cache's tsyy/audio folder.
				String mfilepath = dirsRoot+"/tsyy/audio" +"/"+System.currentTimeMillis()+".amr";
				try {
					url = new URL(bean.audioNet);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.setConnectTimeout(10000);
					conn.setRequestMethod("GET");
					int response = conn.getResponseCode();
					// Any non-200 response saves nothing and leaves audioLocal unchanged, so the
					// row keeps streaming.
					if(response == HttpURLConnection.HTTP_OK){
						// Try-with-resources closes both streams before the path is recorded and
						// saved, so the file is complete when later played from disk.
						try (InputStream in = conn.getInputStream();
								FileOutputStream out = new FileOutputStream(mfilepath)) {
							writeFile(in,out);
						}
						bean.audioLocal = mfilepath ;
						MLog.i("TAG","-----------------------bean.audioLocal="+bean.audioLocal+"+++++++++++++++++++++++++++");
						
						long id = ChowderDao.getInstance(context).updateChowder(bean);
						// The list refreshes only when the database update reports a positive
						// result.
						if(id > 0){
							handler.sendEmptyMessage(1);
						}
						MLog.i("TAG","-----------------------bean.audioLocal="+bean.audioLocal+"  update id : "+id+" +++++++++++++++++++++++++++");
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e1 ) {
					e1.printStackTrace();
				}
				
			}
			
		}
		/**
		 * Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
		 * bytes actually read each time.
		 */
		private void writeFile(InputStream in,OutputStream out) throws IOException{
			byte[] buffer = new byte[1024];
			int len ;
			while(true){
			len = in.read(buffer);
				if(len==-1){
					break ;
				}
				out.write(buffer, 0, len);
			}
		}
		
	}
 
}

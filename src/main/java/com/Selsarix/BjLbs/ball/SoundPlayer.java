/*
 * Holds one looping MediaPlayer for background music and one per sound effect, all created in the
 * constructor from GameAssets ids. Each play call restarts its player from the beginning.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer{
		
		public Context context;
	
		public MediaPlayer music;
		public MediaPlayer[] effects;
		
		public SoundPlayer(Context context){
			this.context = context;
			music = MediaPlayer.create(this.context, GameAssets.gameSoundIds[0]);
			effects = new MediaPlayer[GameAssets.soundIds.length];
			for (int i = 0; i < effects.length; i++){
				effects[i] = MediaPlayer.create(this.context, GameAssets.soundIds[i]);
			}
		}
		
		public void playMusic(){
			if (music == null){
				return;
			}
			// A stopped MediaPlayer must be prepared again before start. A failed prepare is only
			// printed, and start is still attempted.
			music.stop();
			        
			music.setLooping(true);
			try {
				music.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			music.start();
		}
		
		public void playEffect(int index){
			// index must lie within GameAssets.soundIds. An entry is null when MediaPlayer.create
			// failed.
			if (effects[index] == null){
				return;
			}
			effects[index].stop();
			effects[index].setLooping(false);
			try {
				effects[index].prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			effects[index].start();
		}
		
		public void stopMusic(){
			if (music == null){
				return;
			}
	        music.stop();
		}

}

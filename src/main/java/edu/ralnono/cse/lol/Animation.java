package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;

/**
 * Frames of an image registered with Media.registerAnimatableImage, each shown for its time in
 * milliseconds, in the order given to to().
 */
public class Animation {
	final String mImgName;
	final boolean mRepeat;
	private final IntArray mFrames, mDurations;
	private long mTotal;

	public Animation(String imgName, int frames, boolean repeat) {
		mImgName = imgName;
		mRepeat = repeat;
		mFrames = new IntArray(frames);
		mDurations = new IntArray(frames);
	}

	public Animation to(int frame, int duration) {
		mFrames.add(frame);
		mDurations.add(duration);
		mTotal += duration;
		return this;
	}

	/**
	 * The frame to show after the given time. Without repeat the last frame stays.
	 */
	TextureRegion frameAt(float seconds) {
		long ms = (long) (seconds * 1000);
		if (mRepeat && mTotal > 0) {
			ms %= mTotal;
		}
		for (int i = 0; i < mFrames.size; i++) {
			ms -= mDurations.get(i);
			if (ms < 0) {
				return Media.getFrame(mImgName, mFrames.get(i));
			}
		}
		return Media.getFrame(mImgName, mFrames.get(mFrames.size - 1));
	}
}

/*
 * Pairs an image position with an image size. The constructor sets both, and each setter replaces
 * one value independently of the other.
 */
package msgapp.stagelibrary.Bean;

import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Enum.ImageSize;

public class State {
	private ImagePosition position;
	private ImageSize size;
	public State(ImagePosition position,ImageSize size){
		this.position = position;
		this.size = size;
	}
	public ImagePosition getPosition() {
		return position;
	}
	public void setPosition(ImagePosition position) {
		this.position = position;
	}
	public ImageSize getSize() {
		return size;
	}
	public void setSize(ImageSize size) {
		this.size = size;
	}
}

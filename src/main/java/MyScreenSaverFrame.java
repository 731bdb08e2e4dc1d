/*
 * Shows a screen saver on every screen: one undecorated full-screen frame per graphics device,
 * indexed in step with the devices array. The caller runs init to reset the image state and enter
 * full screen, sets up to three image URLs with their sizes, and then calls showImage or
 * showBlackScreen, ending with exit. showImage loads the largest size that loads, falling back to
 * smaller ones, and draws it at a random spot on black on each screen with double buffering. It
 * then hides the cursor and reports the running state to the window. A key press, a click, or a
 * mouse move of more than 5 pixels in one step reports that the saver should stop.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JFrame;

/**
 * 画面ごとのフルスクリーンフレームで画像を表示するスクリーンセーバー
 */
public class MyScreenSaverFrame implements KeyListener, MouseListener, MouseMotionListener {

	// target URL
	URL largeTargetURL = null;
	/**
	 * Sizes given by the caller with each URL; placement uses these rather than the loaded image's
	 * own size.
	 */
	int largeWidth = 0;
	int largeHeight = 0;
	URL mediumTargetURL = null;
	int mediumWidth = 0;
	int mediumHeight = 0;
	URL smallTargetURL = null;
	int smallWidth = 0;
	int smallHeight = 0;
	
	MainWindow base = null;
	
	/**
	 * Screen devices from the local graphics environment; screenSaverFrames holds the frame for
	 * each device at the same index.
	 */
	GraphicsDevice[] devices = null;

	Image largeTargetImg = null;
	Image mediumTargetImg = null;
	Image smallTargetImg = null;
	
	JFrame[] screenSaverFrames = null;
	
	/**
	 * -1 means no mouse position has been seen since init, so the first move only records where
	 * the pointer is.
	 */
	int previous_x = -1;
	int previous_y = -1;

	//
	//	mouse cursor 透明
	//
	public static Cursor getNullCursor() {
		// A 16 by 16 image filled with fully transparent colour gives a cursor that draws nothing,
		// with its hot spot at the top left.
		BufferedImage i = new BufferedImage( 16, 16, BufferedImage.TYPE_4BYTE_ABGR );
		Graphics2D g = i.createGraphics();
		g.setColor( new Color( 0, 0, 0, 0 ) );
		g.fillRect( 0, 0, 16, 16 );
		g.dispose();
		return( Toolkit.getDefaultToolkit().createCustomCursor( i, new Point( 0, 0 ), "null_cursor" ) );
	}
	
	//
	//	KeyListener:
	//
	public void keyPressed(KeyEvent e) {

		// Any key press stops the saver by telling the window; the frames themselves stay until
		// exit is called.
		base.setScreenSaverRunning( false );
		
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}

	//
	// MouseListener:
	//
	public void mouseClicked(MouseEvent e) {

		// A click stops the saver the same way as a key press.
		base.setScreenSaverRunning( false );
		
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	//
	// MouseMotionListener:
	//
	public void mouseDragged(MouseEvent e) {
	}
	
	public void mouseMoved(MouseEvent e) {
		
		// Distances are measured from the previous move event, not from a fixed start, so slow
		// drifting in small steps never stops the saver.
		int x = e.getX();
		int y = e.getY();
		
		int x_offset = 0;
		int y_offset = 0;
		
		if( previous_x != -1 ) {
			if( previous_x > x ) {
				x_offset = previous_x - x;
				previous_x = x;
			} else {
				x_offset = x - previous_x;
				previous_x = x;
			}
		} else {
			previous_x = x;
		}
		if( previous_y != -1 ) {
			if( previous_y > y ) {
				y_offset = previous_y - y;
				previous_y = y;
			} else {
				y_offset = y - previous_y;
				previous_y = y;
			}
		} else {
			previous_y = y;
		}
		
		// For example, a move from (100, 100) to (104, 107) gives offsets 4 and 7, and 7 is over
		// 5, so the saver stops.
		if( ( x_offset > 5 ) || ( y_offset > 5 ) ) {
			base.setScreenSaverRunning( false );
		}
		
	}
	
	//
	// Constructor:
	//
	public MyScreenSaverFrame( MainWindow base ) {
		
		this.base = base;
		
		// One frame is built per device with that device's default configuration, so each frame
		// opens on its own screen.
		devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

		GraphicsConfiguration gc = null;
		if( ( devices != null ) && ( devices.length > 0 ) ) {
			screenSaverFrames = new JFrame[ devices.length ];
		}
		for( int i = 0; i < devices.length; i++ ) {
			gc = devices[ i ].getDefaultConfiguration();
			screenSaverFrames[ i ] = new JFrame( "MyScreenSaverFrame", gc );
			// Repaint requests are ignored because every drawing is done directly through the
			// buffer strategy in showImage and showBlackScreen.
			screenSaverFrames[ i ].setIgnoreRepaint( true );
			screenSaverFrames[ i ].setUndecorated( true );
			screenSaverFrames[ i ].addKeyListener( this );
			screenSaverFrames[ i ].addMouseListener( this );
			screenSaverFrames[ i ].addMouseMotionListener( this );
		}
	}
	
	
	//
	//	状態を初期化してフルスクリーンにする
	//
	public void init() {

		// Clears the image data of the previous run and resets the mouse position so that a jump
		// since then does not count as a move.
		largeTargetURL = null;
		largeWidth = 0;
		largeHeight = 0;
		mediumTargetURL = null;
		mediumWidth = 0;
		mediumHeight = 0;
		smallTargetURL = null;
		smallWidth = 0;
		smallHeight = 0;
		largeTargetImg = null;
		mediumTargetImg = null;
		smallTargetImg = null;
		previous_x = -1;
		previous_y = -1;
		
		for( int i = 0; i < devices.length; i++ ) {
			// Each frame becomes the full-screen window of its own device.
			devices[ i ].setFullScreenWindow( screenSaverFrames[ i ] );
		}
		
	}
	
	//
	//	フルスクリーンを解除する
	//
	public void exit() {

		// Clears the hidden cursor, hides each frame and gives each device back its normal
		// display.
		for( int i = 0; i < devices.length; i++ ) {
			screenSaverFrames[ i ].setCursor( null );
			screenSaverFrames[ i ].setVisible( false );
			devices[ i ].setFullScreenWindow( null );
		}
		
	}
	
	//
	//	Large Image 情報の設定
	//
	public void setLargeImageInfo( URL largeTargetURL, int largeWidth, int largeHeight ) {
			this.largeTargetURL = largeTargetURL;
			this.largeWidth = largeWidth;
			this.largeHeight = largeHeight;
	}
	//
	//	Medium Image 情報の設定
	//
	public void setMediumImageInfo( URL mediumTargetURL, int mediumWidth, int mediumHeight ) {
			this.mediumTargetURL = mediumTargetURL;
			this.mediumWidth = mediumWidth;
			this.mediumHeight = mediumHeight;
	}
	//
	//	Small Image 情報の設定
	//
	public void setSmallImageInfo( URL smallTargetURL, int smallWidth, int smallHeight ) {
			this.smallTargetURL = smallTargetURL;
			this.smallWidth = smallWidth;
			this.smallHeight = smallHeight;
	}
	
	/**
	 * 画像の取得
	 */
	public void getImage() {
		
		// The tracker uses the first frame as its component; image fields are only cleared by
		// init, so a size loaded earlier stays if init is not called again.
		MediaTracker tracker = new MediaTracker( screenSaverFrames[ 0 ] );

		// Large
		if( largeTargetURL != null ) {
			largeTargetImg = loaded( tracker, screenSaverFrames[ 0 ].getToolkit().getImage( largeTargetURL ), 0 );
		}
		// Large
		if( largeTargetImg == null ) {
			// Medium
			if( mediumTargetURL != null ) {
				mediumTargetImg = loaded( tracker, screenSaverFrames[ 0 ].getToolkit().getImage( mediumTargetURL ), 1 );
			}
			// Medium
			if( mediumTargetImg == null ) {
				// Small
				if( smallTargetURL != null ) {
					// The small image is added under ID 2 without waiting or an error check;
					// waitForAll below waits for its load.
					smallTargetImg = screenSaverFrames[ 0 ].getToolkit().getImage( smallTargetURL );
					tracker.addImage( smallTargetImg, 2 );
				}
				// Small
				if( smallTargetImg != null ) {
				}
			}
		}

		try {
			// Blocks until every added image has finished loading or failed.
			tracker.waitForAll();
		} catch( Exception e ) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Waits for the image and gives null when it failed to load, so that the next size is tried.
	 */
	private Image loaded( MediaTracker tracker, Image img, int id ) {
		// Waits for this one ID so that a failure can be seen before deciding whether to try the
		// next size.
		tracker.addImage( img, id );
		try {
			tracker.waitForID( id );
		} catch( Exception e ) {
			e.printStackTrace();
		}
		// A failed load returns null, which makes getImage go on to the next smaller size.
		return tracker.isErrorID( id ) ? null : img;
	}
	
	/**
	 * 画像の取得
	 */
	public Image getCurrentImage() {
		
		Image img = null;
		// Prefers large, then medium, then small, in the same order as getImageWidth and
		// getImageHeight, so the size always matches the chosen image.
		if( largeTargetImg != null ) {
			img = largeTargetImg;
		} else if( mediumTargetImg != null ) {
			img = mediumTargetImg;
		} else if( smallTargetImg != null ) {
			img = smallTargetImg;
		}
		return img;
		
	}
	
	/**
	 * 画像の情報（幅）
	 */
	public int getImageWidth() {
		
		// Returns the width given with the image info, not the loaded image's measured width.
		if( largeTargetImg != null ) {
			return largeWidth;
		}
		if( mediumTargetImg != null ) {
			return mediumWidth;
		}
		if( smallTargetImg != null ) {
			return smallWidth;
		}
		
		// -1 means no image is set; callers only ask after an image was found.
		return -1;
		
	}
	
	/**
	 * 画像の情報（高さ）
	 */
	public int getImageHeight() {
		
		if( largeTargetImg != null ) {
			return largeHeight;
		}
		if( mediumTargetImg != null ) {
			return mediumHeight;
		}
		if( smallTargetImg != null ) {
			return smallHeight;
		}
		
		return -1;
		
	}
	
	/**
	 * 画像を表示する
	 */
	public void showImage() {

		try {
		
			// 画像の取得
			getImage();
			// The images are loaded before any screen is drawn, so a slow download delays every
			// screen.
			Image img = getCurrentImage();

			// 画像がなければ無処理
			if( img == null ) {
				// With no image, nothing is drawn and the window is not told that the saver runs.
				return;
			}

			for( int z = 0; z < devices.length; z++ ) {

				// ダブルバッファを使う
				screenSaverFrames[ z ].createBufferStrategy( 2 );
				// A fresh two-buffer strategy is created on every call; on a frame that is not
				// displayable this throws IllegalStateException, handled below.
				BufferStrategy bufferStrategy = screenSaverFrames[ z ].getBufferStrategy();

				// Graphics用意
				Graphics g = bufferStrategy.getDrawGraphics();
				boolean draw_flag = false;

				int panelWidth = screenSaverFrames[ z ].getWidth();
				int panelHeight = screenSaverFrames[ z ].getHeight();
				// 描画できるまで最大 1000 回試す
				for( int i = 0; ( draw_flag == false ) && ( i < 1000 ); i++ ) {

					// drawImage returns false while the image is not fully ready, so drawing is
					// retried up to 1000 times, each try at a new random spot.
					try {
						draw_flag = draw( (Graphics2D)g, panelWidth, panelHeight, z );
						if( draw_flag == true ) {
							// The buffer is only shown when its contents survived; otherwise the
							// loop draws again with new graphics.
							if( bufferStrategy.contentsLost() == false ) {
								bufferStrategy.show();
							} else {
								draw_flag = false;
								// Lost contents need new graphics for the next try.
								g.dispose();
								g = bufferStrategy.getDrawGraphics();
							}
						}
					} catch( Exception e ) {
						e.printStackTrace();
						draw_flag = false;
					}

				}

				// Disposes the last graphics object, whether or not drawing succeeded.
				g.dispose();
				
				// The invisible cursor is set after drawing, so the pointer vanishes from each
				// screen once its picture is shown.
				screenSaverFrames[ z ].setCursor( getNullCursor() );

			}
		
			// Reached only after every screen has been drawn, which lets the window know the saver
			// is active.
			base.setScreenSaverRunning( true );
			
		} catch( IllegalStateException e ) {
			
			// If a frame cannot take a buffer strategy, every screen leaves full-screen mode and
			// the cursor is restored.
			e.printStackTrace();
			for( int z = 0; z < devices.length; z++ ) {
				devices[ z ].setFullScreenWindow( null );
				screenSaverFrames[ z ].setCursor( null );
			}
		}		
		
	}

	/**
	 * 画面を黒で塗りつぶし，画像をランダムな位置に描く
	 */
	public boolean draw( Graphics2D g, int panelWidth, int panelHeight, int index ) {
		
		boolean draw_flag = false;

		// 画像
		Image img = getCurrentImage();
		if( img != null ) {
			// 表示位置の設定
			int cX = panelWidth - getImageWidth();
			int cY = panelHeight - getImageHeight();
			// When the image is wider than the frame, cX is negative and x falls between cX + 1
			// and 0 after the cast truncates towards zero, so part of the image lies off the left
			// edge.
			int x = (int)( Math.random() * ( cX + 1 ) );
			int y = (int)( Math.random() * ( cY + 1 ) );
			// 消す
			g.setColor( Color.black );
			g.fillRect( 0, 0, panelWidth, panelHeight );

			// 描く
			draw_flag = g.drawImage( img, x, y, screenSaverFrames[ index ] );
		} else {
			// Reporting true with no image ends the retry loop in showImage at once.
			draw_flag = true;
		}
		
		return draw_flag;

	}
	
	
	/**
	 * 画面を黒で塗りつぶす
	 */
	public void showBlackScreen() {

		try {
					
			// Fills each screen black once, with no retry; unlike showImage it neither hides the
			// cursor nor reports the running state.
			for( int z = 0; z < devices.length; z++ ) {

				// ダブルバッファを使う
				screenSaverFrames[ z ].createBufferStrategy( 2 );
				BufferStrategy bufferStrategy = screenSaverFrames[ z ].getBufferStrategy();

				// Graphics用意
				Graphics g = bufferStrategy.getDrawGraphics();

				try {
						int panelWidth = screenSaverFrames[ z ].getWidth();
						int panelHeight = screenSaverFrames[ z ].getHeight();
						g.setColor( Color.black );
						g.fillRect( 0, 0, panelWidth, panelHeight );
						// A lost buffer is not shown and not redrawn, so that screen may stay as
						// it was.
						if( bufferStrategy.contentsLost() == false ) {
							bufferStrategy.show();
						}
				} catch( Exception e ) {
					e.printStackTrace();
				}

				g.dispose();

			}
			
		} catch( IllegalStateException e ) {

			e.printStackTrace();
			
		}
		
	}

}

/*
 * Canvas that loads and paints one cover image, chosen from up to three sized candidates set
 * before getImage is called. getImage loads only the first candidate whose URL is set, in large,
 * medium, small order, and blocks until loading ends. The size and paint methods check the same
 * order, so they report and draw the image that was loaded. With no image loaded, the size falls
 * back to 200 by 100 and a text notice is drawn.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.Locale;

public class JacketCanvas extends Canvas{
		
		URL largeTargetURL  =  null;
		int largeWidth  =  0;
		int largeHeight  =  0;
		
		URL mediumTargetURL  =  null;
		int mediumWidth  =  0;
		int mediumHeight  =  0;
		
		URL smallTargetURL = null;
		int smallWidth  = 0;
		int smallHeight  = 0;
		
		Image largeTargetImg = null;
		Image mediumTargetImg = null;
		Image smallTargetImg  =  null;
		
		
		public JacketCanvas(){
			super();
		}
		
		public void setLargeImageInfo(URL url,int width,int height){
			largeTargetURL  =  url;
			largeWidth  =  width;
			largeHeight  =  height;
		}
		
		public void setMediumImageInfo(URL url,int width,int height){
			mediumTargetURL  =  url;
			mediumWidth  =  width;
			mediumHeight  =  height;
		}

		public void setSmallImageInfo(URL url,int width,int height){
			smallTargetURL  =  url;
			smallWidth  =  width;
			smallHeight  =  height;
		}
		
		//Order of priority for images is Large > Medium > Small.
		//Only the first image whose URL is set is loaded.
		public void getImage(){
			
			//first,specify images to  be loaded and add them to MediaTracker.
			MediaTracker imgmtracker  =  new MediaTracker(this);
			
			if(largeTargetURL != null){
				largeTargetImg  =  getToolkit().getImage(largeTargetURL);
				imgmtracker.addImage(largeTargetImg,0);
			}
			if(largeTargetImg != null){
			}
			else{

				if(mediumTargetURL != null){
					mediumTargetImg = getToolkit().getImage(mediumTargetURL);
					imgmtracker.addImage(mediumTargetImg,1);
				}
				if(mediumTargetImg != null){
				}
				else{
					if(smallTargetURL != null){
						smallTargetImg = getToolkit().getImage(smallTargetURL);
						imgmtracker.addImage(smallTargetImg,2);
					}
					
					if(smallTargetImg != null){

					}
					else{
						
					}					
				}
				
			}

			try{
				// waitForAll blocks the calling thread until the tracked image finishes loading or
				// fails, so the image is available when getImage returns.
				imgmtracker.waitForAll();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		/**
		 * Returns the width passed to the matching setter, not the loaded image's own width; for
		 * example, medium info of 120 by 90 with no large URL gives 120 after getImage.
		 */
		public int getImageWidth(){
			if(largeTargetImg != null){
				return largeWidth;
			}
			else if(mediumTargetImg != null){
				return mediumWidth;
			}
			else if(smallTargetImg != null){
				return smallWidth;
			}
			//default value
			return 200;
		}
		
		public int getImageHeight(){
			if(largeTargetImg != null){
				return largeHeight;
			}
			else if(mediumTargetImg != null){
				return mediumHeight;
			}
			else if(smallTargetImg != null){
				return smallHeight;
			}
			//default value
			return 100;
		}
		
		public void paint(Graphics g){
			if(largeTargetImg != null){
				g.drawImage(largeTargetImg, 0, 0, this);
			}
			else if(mediumTargetImg != null){
				g.drawImage(mediumTargetImg, 0, 0, this);
			}
			else if(smallTargetImg != null){
				g.drawImage(smallTargetImg, 0, 0, this);
			}
			else{
				String countryname = Locale.getDefault().getDisplayCountry();
				// When the default locale's country display name differs from the fixed name in
				// the comparison, the English notice is drawn; a null name or a match draws the
				// other text.
				if(countryname != null && countryname.compareTo(new String("日本")) != 0){
					g.drawString("No Jacket Image",50,50);
				}
				else{
					g.drawString("ジャケット情報なし",50,50);
				}
			}
		}
		
}

/*
 * Collects ranking entries during a SAX parse. Element flags mark which tag is open, text is
 * buffered per field, and each closing item tag turns the buffers into one LinkDataStocker
 * appended to a list. At the end of the document that list is handed to the owning listener. The
 * mode given at construction decides whether the song or the album name becomes each entry's
 * title.
 */
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ItunesRankingDataHandlerSAX extends DefaultHandler{

	boolean inItem = false;
	boolean inTitle = false;
	boolean inArtist = false;
	boolean inAlbum = false;
	
	String titleBuffer = null;
	String artistBuffer = null;
	String albumBuffer = null;
	
	LinkDataStocker[] stocker;
	ItunesRankingButtonActionListener parent = null;
	Vector tmpStocker = null;
	/**
	 * A value of 0 takes the title from itms:song text; any other value takes it from itms:album.
	 */
	int mode;
	
	
	
	
	public ItunesRankingDataHandlerSAX(ItunesRankingButtonActionListener p,int mode){
		this.parent = p;
		this.mode = mode;
		
	}
	
	
	public void startDocument(){
		stocker = null;
		tmpStocker = new Vector();
	}
	
	public void startElement(String nsURI,String localName,String qName,Attributes attributes){
	    if(qName.equals("item") == true){
	    	inItem = true;
	    }
	    else if(qName.equals("itms:song") == true){
	    	inTitle = true;
	    }
	    else if(qName.equals("itms:artist") == true){
	    	inArtist = true;
	    }
	    else if(qName.equals("itms:album") == true){
	    		inAlbum = true;
	    	}
	    
	}
	
	/**
	 * SAX may deliver one element's text in several calls, so each piece is appended to its buffer
	 * rather than replacing it; text outside an item is ignored.
	 */
	public void characters(char[] ch,int start,int length){
		String tmp = new String(ch,start,length);
		
		if(inItem == true && inTitle == true){
			if(titleBuffer == null){
				titleBuffer = tmp;
			}
			else{
				titleBuffer = titleBuffer + tmp;
			}
		}
		else if(inItem == true && inArtist == true){
			if(artistBuffer == null){
				artistBuffer = tmp;
			}
			else{
				artistBuffer = artistBuffer + tmp;
			}
		}
		else if (inItem == true && inAlbum == true){
			if(albumBuffer == null){
				albumBuffer = tmp;
			}
			else{
				albumBuffer = albumBuffer + tmp;
			}
		}
		
	}
	
	
	public void endElement(String nsURI,String localName,String qName){
		
		//if ending tag is </item>,add item data to list and reset temporary data
		if(qName.equals("item") == true){
			inItem = false;
			
			LinkDataStocker tmpdata = new LinkDataStocker();
			// A field whose element was missing leaves its buffer null, so the entry gets a null
			// title or artist.
			if(mode == 0){
				tmpdata.setTitle(titleBuffer);
			}
			else{
				tmpdata.setTitle(albumBuffer);
			}
			tmpdata.setArtist(artistBuffer);
			
			tmpStocker.add(tmpdata);
							
			//reset temporary data
			titleBuffer = null;
			artistBuffer = null;
			albumBuffer = null;
		}
		else if(qName.equals("itms:song") == true){
			inTitle = false;
		}
		else if(qName.equals("itms:artist") == true){
			inArtist = false;
		}
		else if(qName.equals("itms:album") == true){
			inAlbum = false;
		}
	}
	
	//for saving parse result
	public void endDocument(){
		if(parent != null){
			parent.setParseResultForItunesRanking(tmpStocker);
		}
	}
	
}

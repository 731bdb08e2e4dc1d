/*
 * Turns an ItemSearch XML answer into ResultStocker objects through SAX callbacks: startElement
 * sets the context flags and starts a new item, characters collects text, and endElement files
 * each leaf's text into the current item. The flags inItem, inItemAttributes, inTracks and
 * imageKind are shared by the callbacks, so a Title, URL or Track is only taken inside the
 * matching parent element. startDocument must run first, since it creates the list that finished
 * items are added to.
 */
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one ResultStocker per Item element of an Amazon ItemSearch answer and hands the list,
 * with the number of result pages, to the Get listener when the document ends.
 */
public class AWSDataHandlerSAX extends DefaultHandler{

	boolean inItem = false;
	boolean inItemAttributes = false;
	boolean inTracks = false;
	/* 0: none, 1: SmallImage, 2: MediumImage, 3: LargeImage */
	int imageKind = 0;
	
	/**
	 * Null after every end tag, so text between an end tag and the next start tag is not
	 * collected.
	 */
	String textBuffer = null;
	/**
	 * Taken from the Number attribute of the current Disc and Track and used as indexes when those
	 * elements end.
	 */
	int discNumber = 0;
	int trackNumber = 0;
	int totalPages = 0;
	
	ResultStocker tmpdata = null;
	/**
	 * Per Tracks element: tracks holds one String[] per disc, and discTracks holds the titles of
	 * the disc being read.
	 */
	Vector tracks = null;
	Vector discTracks = null;
	GetButtonActionListener parent = null;
	Vector tmpStocker = null;
	
	
	public AWSDataHandlerSAX(GetButtonActionListener p){
		this.parent = p;
	}
	
	
	public void startDocument(){
		// Made here, so each parse starts with an empty list.
		tmpStocker = new Vector();
		totalPages = 0;
	}
	
	public void startElement(String nsURI,String localName,String qName,Attributes attributes){
		// Every element starts with an empty text buffer; only leaf elements read it.
		textBuffer = "";
	    if(qName.equals("Item") == true){
	    	inItem = true;
	    	tmpdata = new ResultStocker();
	    }
	    else if(qName.equals("ItemAttributes") == true){
	    	inItemAttributes = true;
	    }
	    else if(qName.equals("SmallImage") == true){
	    	imageKind = 1;
	    }
	    else if(qName.equals("MediumImage") == true){
	    	imageKind = 2;
	    }
	    else if(qName.equals("LargeImage") == true){
	    	imageKind = 3;
	    }
	    else if(qName.equals("Tracks") == true){
	    	// Entry 0 is unused: entry d holds disc d.
	    	inTracks = true;
	    	tracks = new Vector();
	    	tracks.setSize(1);
	    }
	    else if(inTracks == true && qName.equals("Disc") == true){
	    	// A missing or non-numeric Number attribute throws here and ends the parse before
	    	// endDocument, so the listener gets no list.
	    	discNumber = Integer.parseInt(attributes.getValue("Number").trim());
	    	discTracks = new Vector();
	    	discTracks.setSize(1);
	    }
	    else if(inTracks == true && qName.equals("Track") == true){
	    	trackNumber = Integer.parseInt(attributes.getValue("Number").trim());
	    }
	}
	
	public void characters(char[] ch,int start,int length){
		// SAX may split one element's text across several calls.
		if(textBuffer != null){
			textBuffer = textBuffer + new String(ch,start,length);
		}
	}
	
	
	public void endElement(String nsURI,String localName,String qName){
		String text = textBuffer;
		textBuffer = null;
		
		if(qName.equals("TotalPages") == true){
			// TotalPages sits outside every Item, so it is read before the inItem guard.
			totalPages = Integer.parseInt(text.trim());
		}
		// Everything else read here belongs to an item.
		if(inItem == false){
			return;
		}
		if(qName.equals("Item") == true){
			inItem = false;
			tmpStocker.add(tmpdata);
			tmpdata = null;
		}
		else if(qName.equals("DetailPageURL") == true){
			tmpdata.setDetailPageURL(text.trim());
		}
		else if(qName.equals("SmallImage") == true || qName.equals("MediumImage") == true || qName.equals("LargeImage") == true){
			// Resetting imageKind means a URL, Width or Height outside an image element is not
			// taken as an image field.
			imageKind = 0;
		}
		else if(imageKind != 0 && qName.equals("URL") == true){
			setImageURL(text.trim());
		}
		else if(imageKind != 0 && (qName.equals("Width") == true || qName.equals("Height") == true)){
			setImageSize(qName, Integer.parseInt(text.trim()));
		}
		else if(qName.equals("ItemAttributes") == true){
			inItemAttributes = false;
		}
		else if(inItemAttributes == true && qName.equals("Artist") == true){
			// Several artists are joined in one line.
			if(tmpdata.getArtist() == null){
				tmpdata.setArtist(text);
			}
			else{
				tmpdata.setArtist(tmpdata.getArtist() + ", " + text);
			}
		}
		else if(inItemAttributes == true && qName.equals("Title") == true){
			tmpdata.setTitle(text);
		}
		else if(inItemAttributes == true && qName.equals("Binding") == true){
			tmpdata.setMediaKind("[" + text + "] ");
		}
		else if(inTracks == true && qName.equals("Track") == true){
			// Entry 0 is unused: entry t holds track t.
			if(discTracks.size() <= trackNumber){
				// Example: Track Number 3 on a fresh disc of size 1 grows the vector to 4; entries
				// 1 and 2 stay null until those tracks end.
				discTracks.setSize(trackNumber + 1);
			}
			discTracks.set(trackNumber, text);
		}
		else if(inTracks == true && qName.equals("Disc") == true){
			if(tracks.size() <= discNumber){
				tracks.setSize(discNumber + 1);
			}
			// The array keeps entry 0 and any unfilled entries as null, so its length is the
			// highest track number plus one.
			tracks.set(discNumber, (String[])discTracks.toArray(new String[discTracks.size()]));
		}
		else if(qName.equals("Tracks") == true){
			inTracks = false;
			tmpdata.setTracks(tracks);
		}
	}
	
	/**
	 * imageKind 1 picks small and 2 medium; any other value, 3 here since callers check it is
	 * non-zero, picks large.
	 */
	private void setImageURL(String url){
		if(imageKind == 1){
			tmpdata.setSmallImageURL(url);
		}
		else if(imageKind == 2){
			tmpdata.setMediumImageURL(url);
		}
		else{
			tmpdata.setLargeImageURL(url);
		}
	}
	
	private void setImageSize(String qName, int size){
		boolean width = qName.equals("Width");
		if(imageKind == 1){
			if(width){ tmpdata.setSmallImageWidth(size); } else { tmpdata.setSmallImageHeight(size); }
		}
		else if(imageKind == 2){
			if(width){ tmpdata.setMediumImageWidth(size); } else { tmpdata.setMediumImageHeight(size); }
		}
		else{
			if(width){ tmpdata.setLargeImageWidth(size); } else { tmpdata.setLargeImageHeight(size); }
		}
	}
	
	//for saving parse result
	public void endDocument(){
		if(parent != null){
			// The list is empty, not null, when the answer held no Item.
			parent.setParseResult(tmpStocker);
			parent.setTotalPageNumber(totalPages);
		}
	}
	
}

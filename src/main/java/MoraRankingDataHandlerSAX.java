/*
 * Builds a list of keyword and link entries during a SAX parse of ranking data. Open-element flags
 * route text into per-field buffers, and each closing item tag turns them into one
 * LinkDataStocker. At the end of the document the list is passed to whichever owner constructed
 * the handler.
 */
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MoraRankingDataHandlerSAX extends DefaultHandler{

	boolean inItem  =  false;
	boolean inTitle  =  false;
	boolean inLink  =  false;
	
	String titleBuffer  =  null;
	String linkBuffer  =  null;
	
	LinkDataStocker[] stocker;
	MusicListListener musicListListener = null;
	MoraRankingButtonActionListener buttonListener = null;
	Vector tmpStocker = null;
	
	
	
	/**
	 * Either a MusicListListener or a button listener can receive the result; only the field set
	 * by the chosen constructor is non-null.
	 */
	public MoraRankingDataHandlerSAX(MusicListListener p){
		musicListListener  =  p;
	}
	
	public MoraRankingDataHandlerSAX(MoraRankingButtonActionListener p){
		buttonListener  =  p;
	}
	
	
	public void startDocument(){
		stocker  =  null;
		tmpStocker  =  new Vector();
	}
	
	public void startElement(String nsURI,String localName,String qName,Attributes attributes){
	    if(qName.equals("item")  ==  true){
	    	inItem  =  true;
	    }
	    else if(qName.equals("title")  ==  true){
	    	inTitle  =  true;
	    }
	    else if(qName.equals("link")  ==  true){
	    	inLink  =  true;
	    }
	}
	
	/**
	 * Text may arrive in several calls per element, so pieces are appended; text outside an item
	 * is ignored.
	 */
	public void characters(char[] ch,int start,int length){
		String tmp  =  new String(ch,start,length);
		
		if(inItem  ==  true && inTitle  ==  true){
			if(titleBuffer  ==  null){
				titleBuffer  =  tmp;
			}
			else{
				titleBuffer  =  titleBuffer + tmp;
			}
		}
		else if(inItem  ==  true && inLink  ==  true){
			if(linkBuffer  ==  null){
				linkBuffer  =  tmp;
			}
			else{
				linkBuffer  =  linkBuffer + tmp;
			}
		}
		
	}
	
	
	public void endElement(String nsURI,String localName,String qName){
		
		//if ending tag is </item>,add item data to list and reset temporary data
		if(qName.equals("item")  ==  true){
			inItem  =  false;
			
			LinkDataStocker tmpdata  =  new LinkDataStocker();
			// The item title becomes the entry's keyword; a missing title or link leaves that
			// value null.
			tmpdata.setKeyword(titleBuffer);
			tmpdata.setLinkURL(linkBuffer);
			
			tmpStocker.add(tmpdata);
							
			//reset temporary data
			titleBuffer  =  null;
			linkBuffer  =  null;
		}
		else if(qName.equals("title")  ==  true){
			inTitle  =  false;
		}
		else if(qName.equals("link")  ==  true){
			inLink  =  false;
		}
	}
	
	//for saving parse result
	public void endDocument(){
		if(musicListListener != null){
			musicListListener.setParseResultForMoraRanking(tmpStocker);
		}
		if(buttonListener != null){
			buttonListener.setParseResultForMoraRanking(tmpStocker);
		}
	}
	
}

/*
 * Starts a drag that offers the currently set file to other applications as a one-element file
 * list; while no file is set, drag gestures are ignored. setFile and clearFile control what the
 * next gesture carries.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.io.File;
import java.util.Arrays;

public class JacketDragListener implements DragGestureListener {
	private File file = null;
	
	File getFile(){
		return file;
	}
	
	void setFile(File file){
		this.file  =  file;
	}
	
	void clearFile(){
		file  =  null;
	}
	
    public void dragGestureRecognized(DragGestureEvent e){
      // The file is read once per gesture and captured by the transferable, so a later setFile or
      // clearFile does not change a drag already in progress.
      File tmpfile  =  getFile();	
	  if(tmpfile == null){
          return;
      }      
      Transferable transferable  =  new Transferable(){
        public DataFlavor[] getTransferDataFlavors(){
            DataFlavor[] flavors  =  { DataFlavor.javaFileListFlavor };
            return flavors;
        }
        public boolean isDataFlavorSupported(DataFlavor flavor){
            return flavor.equals(DataFlavor.javaFileListFlavor);
        }
        public Object getTransferData(DataFlavor flavor){
        	return Arrays.asList(new File[] { tmpfile });
        }
      };
      DragSourceAdapter adapter  =  new DragSourceAdapter (){
        @Override
        public void dragDropEnd(DragSourceDropEvent e){
            if( e.getDropSuccess() ){
            }
        }
      };
      // DefaultMoveDrop sets the cursor shown as the drag starts; the drag action itself comes
      // from the recognized gesture.
      e.startDrag(
            DragSource.DefaultMoveDrop, 
            transferable, adapter);
    }
		
  }

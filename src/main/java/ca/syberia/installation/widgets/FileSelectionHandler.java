package ca.syberia.installation.widgets;

/**
 * An interface definition for a file selection handler that handles the selection of a file.
 */
public interface FileSelectionHandler {
    
    /**
     * Do some work with the given file selection.
     * 
     * @param filePath The path of the file selected by the user.
     */
    public void handleSeletedFile( final String filePath );

}

/*
 * Hands TripleLoader a path list that always starts with a bundled schema resource, followed by
 * any caller-supplied paths.
 */
package ca.syberia.rdf;

public class SchemaBundle
extends TripleLoader {
    private static final String schemaPath = "/ca/syberia/rdf/schema.srdf"; 
    
    public SchemaBundle() {
        super(schemaPath);
    }
    
    public SchemaBundle(String [] paths) {
        super(prependSchemaPath(paths));
    }
    
    /**
     * Copies paths into an array one longer, with the schema path at index 0; a null paths array
     * throws.
     */
    private static String[] prependSchemaPath(String[] paths) {
        String[]    result = new String[paths.length+1];
        int         index = 0;
        
        result[index++] = schemaPath;
        for(String path:paths)
            result[index++] = path;
                
        return result;
    }
    
}

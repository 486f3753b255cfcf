/*
 * Checked exception for when no native library file can be loaded; a fixed hint is appended to any
 * caller message.
 */
package com.sellevo.dr.error;

public final class LibraryNotFoundException extends Exception {
    
	private static final long serialVersionUID = 1L;

	public LibraryNotFoundException() {
        super("没有SO文件可加载，请检查SO文件是否存在！");
    }
    
    public LibraryNotFoundException(String message) {
        super(message + "---没有SO文件可加载，请检查SO文件是否存在！");
    }
}

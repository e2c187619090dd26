/*
 * Static, mutable upload settings shared process-wide, defaulting to empty strings, 0, and photo
 * index 1.
 */
package com.valtavik.image;

public class ImageDataObject 
{
	public static String _upload_url = "";
	public static String _file_name = "";
	public static String _big_file_name = "";
	public static int _user_id = 0;
	public static int _photo_index = 1;
	public static String _app_url = "";
	
	public static int upload_callback_func = 0;
}

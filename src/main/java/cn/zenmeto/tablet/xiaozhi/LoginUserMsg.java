/*
 * Saves a list of DesktopInfo records as XML in message.xml, inside a userMessage subdirectory of
 * a given base directory, and reads them back. xmlWrite writes each record as a user element
 * holding address, port, domain, username and password children, all under a desktopInfo root.
 * xmlRead walks the same file with a pull parser and rebuilds the list. Both methods log failures
 * instead of throwing, so a missing file reads as an empty list and a malformed one as the records
 * parsed before the error.
 */
package cn.zenmeto.tablet.xiaozhi;

import android.util.Log;
import android.util.Xml;

import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class LoginUserMsg {
	private static final String FILE_NAME = "message.xml";
	private static final String APPEND_DIR = File.separator + "userMessage";
	
	public static List<DesktopInfo> xmlRead(File file) {
		// The directory path is built by appending the separator and subdirectory name to the base
		// directory's path string, matching xmlWrite.
		String path = file + APPEND_DIR;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		List<DesktopInfo> list = new ArrayList<DesktopInfo>();
		// user is non-null only between a user start tag and its end tag, so address or port tags
		// outside a user element are ignored.
		DesktopInfo user = null;
		InputStream inputStream = null;
		
		try {
			File xmlInFile = new File(path, FILE_NAME);
			inputStream = new FileInputStream(xmlInFile);
			xmlPullParser.setInput(inputStream, "UTF-8");
			int event = xmlPullParser.getEventType();
			while(event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tag = xmlPullParser.getName();
					// Tag names are matched ignoring case, so <User> also starts a record.
					if(tag.equalsIgnoreCase("user")) {
						user = new DesktopInfo();
					}else if(user != null) {
						if(tag.equalsIgnoreCase("address")) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, so the next() at the bottom of the loop moves past the element.
							user.setIp(xmlPullParser.nextText());
						}else if(tag.equalsIgnoreCase("port")) {
							user.setPort(xmlPullParser.nextText());
						}else if(tag.equalsIgnoreCase("domain")) {
							user.setDomain(xmlPullParser.nextText());
						}else if(tag.equalsIgnoreCase("username")) {
							user.setUsername(xmlPullParser.nextText());
						}else if(tag.equalsIgnoreCase("password")) {
							user.setPassword(xmlPullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// A record joins the list only when its user element closes; a user element
					// with no known children still adds a DesktopInfo whose fields were never set.
					if(xmlPullParser.getName().equalsIgnoreCase("user") 
							&& user != null) {
						list.add(user);
						user = null;
					}
					break;
				}
				event = xmlPullParser.next();
			}
		} catch (FileNotFoundException e) {
			Log.e("message.xml read!", e.toString());
		} catch(Exception e) {
			Log.e("xml read error!", e.toString());
		} finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("IO close error!", e.toString());
				}
			}
		}
		return list;
	}
	
	public static void xmlWrite(List<DesktopInfo> list, File file) {
		String path = file + APPEND_DIR;
		DesktopInfo user;
		
		File dir = new File(path);
		if(!dir.exists()) {
			// mkdir creates only the last level, so the base directory must already exist for the
			// write to succeed.
			dir.mkdir();
		}
		FileWriter fileWriter = null;
		try {
			File xmlInFile = new File(path, FILE_NAME);
			if(!xmlInFile.exists()) {
				xmlInFile.createNewFile();
			}
			XmlSerializer serializer = Xml.newSerializer();
			// FileWriter truncates the file, so every call replaces the whole content with exactly
			// the given list; an empty list leaves just an empty desktopInfo root.
			fileWriter = new FileWriter(xmlInFile);
			
			serializer.setOutput(fileWriter);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "desktopInfo");
			
			for(int i = 0; i < list.size(); i++) {
				user = list.get(i);
				
				serializer.startTag(null, "user");
				
				serializer.startTag(null, "address");
				serializer.text(user.getIp());
				serializer.endTag(null, "address");
				
				serializer.startTag(null, "port");
				serializer.text(user.getPort());
				serializer.endTag(null, "port");
				
				serializer.startTag(null, "domain");
				serializer.text(user.getDomain());
				serializer.endTag(null, "domain");
				
				serializer.startTag(null, "username");
				serializer.text(user.getUsername());
				serializer.endTag(null, "username");
				
				serializer.startTag(null, "password");
				serializer.text(user.getPassword());
				serializer.endTag(null, "password");
				
				serializer.endTag(null, "user");
			}
			
			serializer.endTag(null, "desktopInfo");
			serializer.endDocument();
			// Flushing pushes the serializer's buffered output into the file before the writer is
			// closed in the finally block.
			fileWriter.flush();
			
		} catch(IOException e) {
			Log.e("message.xml write!", e.toString());
		} finally {
			if(fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					Log.e("IO close error!", e.toString());
				}
			}
		}
	}

}

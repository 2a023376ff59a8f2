package game.data;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/************************************* INTERFACE ******************************************/

/**
* This class writes output files.  It is mainly used to write the settings file.
* {@link FileInput}
*/

public class FileOutput
{
	public static void cleanup()
	{
		settingsCleanup();
	}
	
	private static void settingsCleanup()
	{
		String text = LayoutSettings.xmlData();
		if(text == null)
			return;
		
		try
		{
			// Use regular file method
			File file = new File("settings.xml");
			file.createNewFile();
			Writer writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			writer.write("<xml>\r\n");
			writer.write(text);
			writer.write("</xml>\r\n");
			writer.close();
		}
		catch(IOException exc)
		{
			System.out.println("IO error " + exc);
		}	
	}
}

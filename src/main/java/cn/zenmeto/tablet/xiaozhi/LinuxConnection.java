/*
 * Runs a shell command through sh -c and reports whether it printed at least one line to standard
 * output, so the exit code plays no part; any exception gives false, and a started process is
 * destroyed before returning.
 */
package cn.zenmeto.tablet.xiaozhi;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LinuxConnection {

    public static boolean checkConnection(String shell){
        Process	process =	null;
        Log.d(LinuxConnection.class.getName(), "Execute the shell statement:"+shell);
        try{
            process	=	Runtime.getRuntime().exec(new	String[]{"sh",	"-c",shell});
            BufferedReader	input = new BufferedReader(new	InputStreamReader(process.getInputStream()));
            // readLine blocks until the first line or end of output; an empty first line still
            // counts as output and gives true.
            if(input.readLine()	!=	null){
                return true;
            }else{
                return false;
            }

        }catch(Exception	e){
            Log.d(LinuxConnection.class.getName(), "Execute the shell statement:"+shell+",Error message for:"+e);
        }finally{
            if	(process!=null)
                process.destroy();
        }
        return	false;
    }

}

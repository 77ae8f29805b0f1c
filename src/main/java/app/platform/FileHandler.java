package app.platform;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.dornetia.Therefore.ThereforeActivity;

import app.controller.LogController;

import obverix.microedition.midlet.AbstractMidlet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.Vector;

public class FileHandler
{
    // lock object to synchronise all file actions
    public final static Object lock = new Object();

    /**
     * Taken from AbstractMidlet.app when the instance is constructed, so the app must already be
     * set before the first getInstance call. The cast throws ClassCastException if the app is not
     * a ThereforeActivity.
     */
    private final ThereforeActivity activity = (ThereforeActivity) AbstractMidlet.app;
    private static FileHandler instance = null;

    private FileHandler()
    {
    }

    /**
     * Joins folder and name and refuses names that resolve outside the folder, such as "../x". It
     * creates an empty file only when none exists and sets permissions only on newly created
     * files. It returns null on rejection or creation failure, and returns an existing file as it
     * is.
     */
    private File createFile(String folderPath, String name)
    {
        String fullFilePath = folderPath + File.separator + name;
        File file = new File(fullFilePath);
        if (!isWithinFolder(new File(folderPath), file))
        {
            LogController.getInstance().log(LogController.ERROR, "FileHandler.createFile(): File name does not denote a file inside the folder.");
            return null;
        }
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.createFile(): Could not create file.", e);
                return null;
            }
            applyPermissions(file);
        }
        return file;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * appended separator stops "/files/ab" from matching folder "/files/a", and the folder itself
     * does not count as inside. Any IOException counts as outside.
     */
    private boolean isWithinFolder(File folder, File file)
    {
        try
        {
            String folderPath = folder.getCanonicalPath();
            return file.getCanonicalPath().startsWith(folderPath + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Asks the content resolver for the DISPLAY_NAME column and takes the first row. When the
     * query throws or returns no cursor, it falls back to the URI's last path segment. A cursor
     * with no rows yields null rather than the fallback.
     */
    private String queryDisplayName(Uri uri)
    {
        String displayName = null;
        Cursor cursor = null;
        String[] projection = {OpenableColumns.DISPLAY_NAME};
        try
        {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        }
        catch (SQLiteException e)
        {
            // not critical, might happen when query fails
        }
        catch (SecurityException e)
        {
            LogController.getInstance().log(LogController.ERROR, "FileHandler.doGetFileNameForContentScheme(): Could not determine file name in first instance");
            cursor = null;
        }
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    displayName = cursor.getString(0);
                }
            }
            finally
            {
                cursor.close();
            }
        }
        else
        {
            displayName = uri.getLastPathSegment();
        }
        return displayName;
    }

    /**
     * Appends each folder name to the files directory path and creates each missing level with
     * mkdir, one at a time, so every parent exists first. New folders named Temp are executable by
     * the owner only and others by everyone, and a new Edit folder is also made writable by
     * everyone. Existing folders keep their permissions. Example: ["Docs","Temp"] gives
     * <files>/Docs/Temp.
     */
    private String buildFolderPath(Vector folderList)
    {
        String folderPath = activity.getFilesDir().getAbsolutePath();
        File dir;
        for (int ii = 0; ii < folderList.size(); ii++)
        {
            folderPath = folderPath + File.separator + folderList.elementAt(ii);
            dir = new File(folderPath);
            if(!dir.exists())
            {
                dir.mkdir();
                if (dir.getName().equals("Temp"))
                {
                    dir.setExecutable(true, true);
                }
                else
                {
                    dir.setExecutable(true, false);
                }
                if (dir.getName().equals("Edit"))
                {
                    dir.setWritable(true, false);
                }
            }
        }
        return folderPath;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * Recursively deletes the files inside the given folder whose names match the filter and removes subfolders that end up empty.
     * Without a filter no files are deleted.
     * @param folder folder to clean up
     * @param filter filter for the file names to delete
     */
    private void deleteMatching(File folder, NameFilter filter)
    {
        File[] fileList = folder.listFiles();
        for (File file : fileList)
        {
            if (file.isDirectory())
            {
                // Children are cleaned first so that a subfolder emptied by the recursion is
                // removed in the same pass. A subfolder that is empty is removed even when the
                // filter is null.
                deleteMatching(file, filter);
                if (isEmptyDirectory(file))
                {
                    file.delete();
                }
            }
            else if (filter != null && filter.accept(file.getName()))
            {
                file.delete();
            }
        }
    }

    private void collectFileUris(File folder, NameFilter filter, Vector result)
    {
        File[] fileList = folder.listFiles();
        if (fileList != null)
        {
            for (File file : fileList)
            {
                if (file.isDirectory())
                {
                    collectFileUris(file, filter, result);
                }
                else if (filter == null || filter.accept(file.getName()))
                {
                    Uri fileUri = Uri.fromFile(file);
                    result.add(fileUri.toString());
                }
            }
        }
    }

    /**
     * Returns false for a non-directory before listFiles is called.
     */
    private boolean isEmptyDirectory(File folder)
    {
        return folder.isDirectory() && folder.listFiles().length == 0;
    }

    /**
     * Creates the destination if needed and copies the whole source through
     * FileChannel.transferFrom, starting at position 0. An exception while opening or transferring
     * is logged and returned as false, while failures from createNewFile or from closing propagate
     * as IOException. FileOutputStream truncates an existing destination.
     */
    public static boolean copyFile(File source, File destination) throws IOException
    {
        if (!destination.exists())
        {
            destination.createNewFile();
        }
        // perform copy operation
        FileChannel in = null, out = null;
        try
        {
            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(destination).getChannel();
            long size = in.size();
            out.transferFrom(in, 0, size);
            return true;
        }
        catch(Exception e)
        {
            LogController.getInstance().log(LogController.TRACE, "FileHandler.copyFile(): problems while copying");
            return false;
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
            if (out != null)
            {
                out.close();
            }
        }
    }

    /**
     * Reads in 100 KB chunks and grows the result by allocating an array of old length plus chunk
     * length, then copying both into it. Example: 250 KB arriving as 100+100+50 produces arrays of
     * 100, 200 and 250 KB. Both an empty stream and a null stream give null.
     */
    private byte[] readStream(InputStream is) throws IOException
    {
        byte[] ret = null;

        if(is != null)
        {
            byte[] tmpRet= null;
            byte[] tmp = new byte[100 * 1024];
            int len = is.read(tmp, 0, tmp.length);

            while (len > 0)
            {
                if (tmpRet == null)
                {
                    tmpRet = new byte[len];
                    System.arraycopy(tmp, 0, tmpRet, 0, len);
                }
                else
                {
                    ret = new byte[tmpRet.length + len];
                    System.arraycopy(tmpRet, 0, ret, 0, tmpRet.length);
                    System.arraycopy(tmp, 0, ret, tmpRet.length, len);

                    tmpRet = ret;
                }
                len = is.read(tmp, 0, tmp.length);
            }
            ret = tmpRet;
            is.close();
        }
        else
        {
            LogController.getInstance().log(LogController.TRACE, "FileHandler.doReadFile(): input stream is null");
        }
        return ret;
    }

    /**
     * Creates the handler on the first call. After clearInstance or resetInstance, the next call
     * builds a new one that reads AbstractMidlet.app again.
     */
    public static FileHandler getInstance()
    {
        if(instance == null)
        {
            instance = new FileHandler();
        }
        return instance;
    }

    /**
     * Walks the same path as buildFolderPath but creates nothing. It returns null as soon as any
     * level is missing, and an empty list yields the files directory itself.
     */
    private File findFolder(Vector folderList)
    {
        String folderPath = activity.getFilesDir().getAbsolutePath();
        File dir = new File(folderPath);
        for (int ii = 0; ii < folderList.size(); ii++)
        {
            folderPath = folderPath + File.separator + folderList.elementAt(ii);
            dir = new File(folderPath);
            if(!dir.exists())
            {
                // clear folder as this folder does not exist
                dir = null;
                break;
            }
        }
        return dir;
    }

    /**
     * Chosen by the parent folder's name. Files in Temp are readable and writable by the owner
     * only. Files in Edit or Camera become writable by everyone. Every file outside Temp is made
     * readable by everyone.
     */
    private void applyPermissions(File file)
    {
        if (file.getParentFile().getName().equals("Temp"))
        {
            file.setReadable(true, true);
            file.setWritable(true, true);
        }
        else
        {
            if (file.getParentFile().getName().equals("Edit") || file.getParentFile().getName().equals("Camera"))
            {
                file.setWritable(true, false);
            }
            file.setReadable(true, false);
        }
    }

    private Uri fileToUri(File file)
    {
        return Uri.fromFile(file);
    }

    /**
     * Builds the same path as buildFolderPath without creating folders or the file. It returns
     * null when the name leaves the folder, and the returned file may not exist.
     */
    private File resolveFile(Vector folderList, String fileName)
    {
        String folderPath = activity.getFilesDir().getAbsolutePath();
        for (int ii = 0; ii < folderList.size(); ii++)
        {
            folderPath = folderPath + File.separator + folderList.elementAt(ii);
        }
        String filePath = folderPath + File.separator + fileName;
        File file = new File(filePath);
        if (!isWithinFolder(new File(folderPath), file))
        {
            return null;
        }
        return file;
    }

    public static void resetInstance()
    {
        instance = null;
    }

    /**
     * Creates any missing folders and an empty file when needed. Returns null when the name is
     * rejected or the file cannot be created.
     */
    public File getFile(Vector folderList, String name)
    {
        String folderPath = buildFolderPath(folderList);
        return createFile(folderPath, name);
    }

    public String extractFileName(String uriString) throws FileNameException
    {
        Uri uri = Uri.parse(uriString);
        if (uri == null)
        {
            throw new FileNameException("Cannot determine file name.");
        }

        String scheme = uri.getScheme();
        if (scheme != null)
        {
            if (scheme.equals(ContentResolver.SCHEME_CONTENT))
            {
                uriString = queryDisplayName(uri);
            }
            else if (scheme.equals(ContentResolver.SCHEME_FILE))
            {
                uriString = uri.getLastPathSegment();
            }
            // edge case only, but uri might have no scheme set
            else if (scheme.equals(""))
            {
                LogController.getInstance().log(LogController.TRACE, "FileHandler.extractNameIfPossible(): scheme is empty, uri is assumed to be a name already, returning it unchanged");
            }
            else
            {
                throw new FileNameException("Invalid scheme, cannot determine file name.");
            }
        }
        else
        {
            LogController.getInstance().log(LogController.TRACE, "FileHandler.extractNameIfPossible(): scheme is null, uri is assumed to be a name already, returning it unchanged");
        }
        return uriString;
    }

    /**
     * Writes the data as a file to the given folder with the given filename into the private directory of the app.
     * Returns an URI by which the file can be accessed.
     * @param data byte array of data
     * @param folderList folders below the private directory
     * @param fileName name of the file
     * @return Uri to the file
     * @throws app.platform.FileNameException
     * @throws IOException
     */
    public String writeFile(byte[] data, Vector folderList, String fileName) throws FileNameException, IOException
    {
        synchronized (lock)
        {
            String uri = null;
            if (data == null)
            {
                throw new FileNameException("Could not write data, data is null");
            }

            // getFile reuses an existing file, and the FileOutputStream opened next truncates it,
            // so the old contents are replaced.
            File file = getFile(folderList, fileName);
            if (file == null)
            {
                throw new FileNameException("Could not write data, file could not be created");
            }
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
            if (output != null)
            {
                output.write(data);
                output.flush();
                output.close();

                Uri fileUri = Uri.fromFile(file);
                uri = fileUri.toString();
            }
            return uri;
        }
    }

    /**
     * Deletes the files from the root folder of the private storage whose names match the filter.
     * @param filter filter for the file names to delete
     */
    public void deleteFiles(NameFilter filter)
    {
        synchronized (lock)
        {
            // A filter that also implements FilenameFilter is handed to listFiles directly;
            // otherwise accept() is applied. Only top-level entries of the files directory are
            // considered, and a matching folder is removed only if it is empty.
            if (filter instanceof FilenameFilter)
            {
                File[] fileList = activity.getFilesDir().listFiles((FilenameFilter) filter);
                if (fileList != null)
                {
                    for (File file : fileList)
                    {
                        file.delete();
                    }
                }
            }
            else
            {
                File[] fileList = activity.getFilesDir().listFiles();
                if (fileList != null)
                {
                    for (File file : fileList)
                    {
                        if (filter.accept(file.getName()))
                        {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the files of the root folder that match the filter into the given folder
     */
    public void moveFilesFromRoot(Vector folderList, NameFilter filter)
    {
        synchronized (lock)
        {
            // Each matching root entry is copied into the target folder through getFile, which
            // creates the folders and an empty target. The root entry is deleted only when
            // copyFile reports success, so a failed copy leaves it in place.
            File[] fileList = activity.getFilesDir().listFiles();
            if (fileList != null && fileList.length > 0)
            {
                for (File file : fileList)
                {
                    if (filter.accept(file.getName()))
                    {
                        try
                        {
                            File target = getFile(folderList, file.getName());
                            if (copyFile(file, target))
                            {
                                file.delete();
                            }
                        }
                        catch (IOException e)
                        {
                            LogController.getInstance().log(LogController.ERROR, "FileHandler.takeOverFilesFromRoot(): Could not copy the file.", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * With a null filter no files are deleted. Only subfolders that are or become empty are
     * removed, plus the folder itself when includeFolder is set and it ends up empty.
     */
    public void clearFolder(Vector folderList, boolean includeFolder)
    {
        clearFolderMatching(folderList, includeFolder, null);
    }

    /**
     * Does nothing when any folder level is missing. The folder itself is deleted only when
     * includeFolder is true and nothing is left after the filtered delete.
     */
    public void clearFolderMatching(Vector folderList, boolean includeFolder, NameFilter filter)
    {
        synchronized (lock)
        {
            File dir = findFolder(folderList);
            if (dir != null)
            {
                deleteMatching(dir, filter);
                if (includeFolder && isEmptyDirectory(dir))
                {
                    dir.delete();
                }
            }
        }
    }

    /**
     * The name is ignored, so a caller holding the returned object blocks every locked FileHandler
     * operation.
     */
    public Object getLock(String fileName)
    {
        // single public lock object synchronizes all file actions
        return lock;
    }

    /**
     * The name passes through extractFileName first, outside the lock, so a content or file URI
     * can be given instead of a bare name. Returns null when the file is missing or the name
     * leaves the folder, and never creates anything.
     */
    public String getExistingFileUri(Vector folderList, String fileName) throws FileNameException
    {
        String uri = null;
        fileName = extractFileName(fileName);

        synchronized (lock)
        {
            File file = resolveFile(folderList, fileName);
            if (file != null && file.exists())
            {
                Uri fileUri = fileToUri(file);
                uri = fileUri.toString();
            }
            return uri;
        }
    }

    /**
     * Runs without taking the lock. An empty result is returned as null rather than as an empty
     * Vector, so callers must check for null.
     */
    public Vector listFileUris(Vector folderList, NameFilter filter)
    {
        Vector result = new Vector();
        File folder = findFolder(folderList);
        if (folder != null)
        {
            collectFileUris(folder, filter, result);
        }

        return result.size() == 0 ? null : result;
    }

    public void deleteDocument(String uri)
    {
        synchronized (lock)
        {
            if (uri != null)
            {
                File file = getFileFromUri(uri);
                if (file != null && file.exists())
                {
                    file.delete();
                    LogController.getInstance().log(LogController.TRACE, "FileHandler.deleteDoc(): file " + uri + " deleted");
                }
                else
                {
                    LogController.getInstance().log(LogController.TRACE, "FileHandler.deleteDoc(): file could not be deleted, either uri is invalid or file does not exist");
                }
            }
            else
            {
                LogController.getInstance().log(LogController.WARNING, "FileHandler.doDelete(): Uri is null. Nothing will be deleted.");
            }
        }
    }

    /**
     * Delegates to the activity's getPendingUris.
     */
    public Vector getFolderList()
    {
        return activity.getPendingUris();
    }

    /**
     * Returns the data that is located at the given uri (content scheme or file scheme).
     * @param uri uri of the data
     * @return the data, or null if it could not be read
     */
    public byte[] readFileData(String uri)
    {
        // System.gc only requests a collection. The read that follows loads the whole content into
        // one array, and while that array grows readStream briefly holds both the old and the new
        // copy.
        System.gc();
        synchronized (lock)
        {
            byte[] data = null;
            try
            {
                InputStream is = activity.getContentResolver().openInputStream(Uri.parse(uri));
                data = readStream(is);
            }
            catch (FileNotFoundException e)
            {
                // file does not exist, return null
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileData(): file " + uri + " does not exist");
            }
            catch (IOException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileData(): could not read file + " + uri, e);
            }
            catch (SecurityException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileData(): could not access file due to permissions", e);
            }
            return data;
        }
    }

    /**
     * Returns the activity's isUnsupported result directly.
     */
    public boolean isStorageReady()
    {
        return activity.isUnsupported();
    }

    /**
     * Tests existence by opening a stream through the content resolver and closing it at once. A
     * null uri, a missing source and a SecurityException all give false, so false can mean either
     * absent or not accessible.
     */
    public boolean dataExists(String uri)
    {
        synchronized (lock)
        {
            boolean retVal = false;
            if(uri != null)
            {
                try
                {
                    InputStream input = activity.getContentResolver().openInputStream(Uri.parse(uri));
                    if (input != null)
                    {
                        // file exists, return true
                        retVal = true;
                        try
                        {
                            input.close();
                        }
                        catch (IOException e)
                        {
                            LogController.getInstance().log(LogController.ERROR, "IOexception when closing the inputstream", e);
                        }
                    }
                }
                catch (FileNotFoundException e)
                {
                    // file does not exists, return false
                    retVal = false;
                }
                catch (SecurityException e)
                {
                    LogController.getInstance().log(LogController.TRACE, "FileHandler.dataExists(): could not determine whether file exists due to security exception", e);
                }
            }
            return retVal;
        }
    }

    public File getFileFromUri(String uri)
    {
        synchronized (lock)
        {
            File file = null;
            if(uri != null)
            {
                try
                {
                    Uri fileUri = Uri.parse(uri);
                    if (fileUri != null && fileUri.getScheme() != null && fileUri.getScheme().equals("file"))
                    {
                        file = new File(new URI(uri));
                    }
                    else
                    {
                        LogController.getInstance().log(LogController.WARNING, "FileHandler.getFileFromUri(): cannot get file from uri, uri might be not a file uri or otherwise invalid");
                    }
                }
                catch(URISyntaxException e)
                {
                    LogController.getInstance().log(LogController.ERROR, "Could not get file " + uri, e);
                    file = null;
                }
            }
            return file;
        }
    }

    /**
     * Delegates to the activity's reset.
     */
    public void refreshStorage()
    {
        activity.reset();
    }

    public String getMimeType(String uriString)
	{
        String mimeType = null;

        Uri uri = Uri.parse(uriString);
        if (uri != null)
        {
            ContentResolver content = activity.getContentResolver();
            BufferedInputStream buffer = null;
            InputStream stream = null;

            try
            {
                stream = content.openInputStream(uri);
                if (stream != null)
                {
                    // Wrapped because URLConnection.guessContentTypeFromStream needs a stream that
                    // supports mark and reset, which BufferedInputStream provides.
                    buffer = new BufferedInputStream(stream);
                    if (buffer != null)
                    {
                        mimeType = URLConnection.guessContentTypeFromStream(buffer);
                    }
                }
            }
            catch (IOException e)
            {
                LogController.getInstance().log(LogController.WARNING, "FileHandler.getMimeType(): Could not determine mime type in the first instance.", e);
            }
            catch (SecurityException e)
            {
                LogController.getInstance().log(LogController.WARNING, "FileHandler.getMimeType(): Could not determine mime type in the first instance.", e);
            }
            catch (Exception e)
            {
                LogController.getInstance().log(LogController.WARNING, "FileHandler.getMimeType(): Could not determine mime type in the first instance.", e);
            }
            finally
            {
                if (buffer != null)
                {
                    try
                    {
                        buffer.close();
                    }
                    catch (IOException e)
                    {
                        LogController.getInstance().log(LogController.ERROR, "Could not close buffered input stream.", e);
                    }
                }
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e)
                    {
                        LogController.getInstance().log(LogController.ERROR, "Could not close input stream.", e);
                    }
                }
            }
            if (mimeType == null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            {
                mimeType = activity.getContentResolver().getType(uri);
            }
            if (mimeType == null)
            {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uriString);
                if (fileExtension != null)
                {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                }
            }
        }

		return mimeType;
	}

    public String getFileUriIfPossible(String uri)
    {
        if (!uri.startsWith("file") && uri.startsWith("content"))
        {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor;
            try
            {
                cursor = activity.getContentResolver().query(Uri.parse(uri), projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor != null)
                {
                    cursor.moveToFirst();
                    String path = cursor.getString(columnIndex);
                    cursor.close();
                    if (path == null || path.startsWith("content"))
                    {
                        LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be vonverted, returning original uri");
                    }
                    else
                    {
                        uri = "file://" + path;
                    }
                }
                else
                {
                    LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be converted, returning original uri");
                }
            }
            catch (IllegalArgumentException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be onverted, returning original uri", e);
            }
            catch (SecurityException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be vonverted, returning original uri", e);
            }
            catch (UnsupportedOperationException e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be converted, returning original uri", e);
            }
            catch (Exception e)
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.getFileUriIfPossible(): uri could not be converted, returning original uri", e);
            }
        }
        return uri;
    }

    public String preProcessUriForWebview(String uriString)
    {
        if (uriString != null)
        {
            int index = uriString.indexOf(activity.getFilesDir().getAbsolutePath());
            if (index != -1)
            {
                uriString = uriString.substring(index);
            }
            else
            {
                LogController.getInstance().log(LogController.ERROR, "FileHandler.preProcessUriForWebview(): unable to preprocess uri, uri does not contain temp folder");
            }
        }
        else
        {
            LogController.getInstance().log(LogController.ERROR, "FileHandler.preProcessUriForWebview(): unable to preprocess uri, uri is null");
        }
        return uriString;
    }

}

package br.com.selvoro.revistas.task;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Superclasse das tarefas que efetuam a leitura de notícias de um arquivo no disco.
 */
public abstract class FileReadTask extends AsyncTask {
    /**
     * Lê o conteúdo do arquivo informado como string.
     *
     * @param file Arquivo a ser lido.
     * @return Conteúdo do arquivo.
     */
    protected String readFile(File file) {
        synchronized (FileReadTask.class) {
            String text = null;
            FileReader reader = null;
            try {
                reader = new FileReader(file);
                StringBuilder buffer = new StringBuilder((int) file.length());
                int readChars;
                char[] charBuffer = new char[1024];
                while ((readChars = reader.read(charBuffer)) > 0) {
                    buffer.append(charBuffer, 0, readChars);
                }
                text = buffer.toString();
            } catch (Exception e) {
                throw new Error(e);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                } catch (NullPointerException e) {
                }
            }

            return text;
        }
    }
}

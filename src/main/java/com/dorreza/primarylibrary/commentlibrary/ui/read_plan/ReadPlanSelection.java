/*
 * Keeps one app-wide list of the books chosen for a reading plan, held in static state with no
 * instances. Books are matched by id rather than by object identity. addBook and removeBook set
 * each book's isChoose flag, and markChosenBooks copies the chosen state onto other lists, such as
 * freshly loaded ones. Each added book records an add channel, and the search helpers filter or
 * reset books whose channel equals AddBookChannelEnum.SERACH_BOOK's number.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan;

import com.dorreza.primarylibrary.commentlibrary.commentbean.RPBookListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.AddBookChannelEnum;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSelection
{
    // 选中的书籍
    private static ArrayList<RPBookListVo> selectedBooks = new ArrayList<RPBookListVo>();

    public static ArrayList<RPBookListVo> getSelectedBooks()
    {
        if (selectedBooks == null)
        {
            selectedBooks = new ArrayList<RPBookListVo>();
        }
        return selectedBooks;
    }

    /**
     * The passed object's isChoose is cleared even when no entry matches. Entries are removed by
     * id, so the removed object can be a different instance from the argument.
     */
    public static void removeBook(RPBookListVo mBook)
    {
        mBook.isChoose = false;
        ArrayList<RPBookListVo> selectedBooks = getSelectedBooks();
        for (int i = 0; i < selectedBooks.size(); i++)
        {
            RPBookListVo rpBookListVo = selectedBooks.get(i);
            if (rpBookListVo.getId().equals(mBook.getId()))
            {
                selectedBooks.remove(rpBookListVo);
            }
        }
    }

    /**
     * The channel is written to the argument before the duplicate check. If a book with the same
     * id is already stored, the stored object keeps its old channel and isChoose, and the argument
     * is not added. For example, adding id 5 through search and then id 5 again with channel 0
     * leaves the stored book on the search channel.
     */
    public static void addBook(RPBookListVo mBook,int addBookChannel)
    {
        mBook.setAddBookChannel(addBookChannel);
        ArrayList<RPBookListVo> selectedBooks = getSelectedBooks();
        for (int i = 0; i < selectedBooks.size(); i++)
        {
            if (selectedBooks.get(i).getId().equals(mBook.getId()))
            {
                return;
            }
        }

        mBook.isChoose = true;
        selectedBooks.add(mBook);
    }

    /**
     * First clears every flag, then sets isChoose only on books whose id appears in the selection,
     * so stale true flags never survive. A null list is ignored, and each book is checked against
     * every selected entry.
     */
    public static void markChosenBooks(List<RPBookListVo> books)
    {
        if (books == null)
        {
            return;
        }

        for (int i = 0; i < books.size(); i++)
        {
            books.get(i).isChoose = false;
        }

        ArrayList<RPBookListVo> selectedBooks = getSelectedBooks();
        for (int i = 0; i < books.size(); i++)
        {
            RPBookListVo tmpBook = books.get(i);
            for (int j = 0; j < selectedBooks.size(); j++)
            {
                RPBookListVo selBook = selectedBooks.get(j);
                if (selBook.getId().equals(tmpBook.getId()))
                {
                    tmpBook.isChoose = true;
                }
            }
        }
    }

    /**
     * Ids come back in the order the books were added.
     */
    public static ArrayList<Long> getSelectedBookIds()
    {
        ArrayList<RPBookListVo> books = getSelectedBooks();
        ArrayList<Long> bookIds = new ArrayList<Long>();
        for (RPBookListVo rpBookListVo : books)
        {
            bookIds.add(rpBookListVo.getId());
        }

        return bookIds;
    }

    public static int getSelectedCount()
    {
        return getSelectedBooks().size();
    }

    /**
     * 获取查询搜索的数据
     */
    public static ArrayList<RPBookListVo> getSearchChannelBooks(){
        ArrayList<RPBookListVo> searchChannelBooks = new ArrayList<RPBookListVo>();
        ArrayList<RPBookListVo> books = getSelectedBooks();
        for (int i = 0;i < books.size();i++){
            RPBookListVo book = books.get(i);
            if(book.getAddBookChannel() == AddBookChannelEnum.SERACH_BOOK.getNo()){
                searchChannelBooks.add(book);
            }

        }
        return searchChannelBooks;
    }

    /**
     * 重置通过查询搜索添加的书籍的添加渠道
     */
    public static void resetSearchChannel(){
        // Books stay selected; only their channel drops to 0, so getSearchChannelCount then
        // returns 0.
        ArrayList<RPBookListVo> books = getSelectedBooks();
        for (int i=0;i<books.size();i++){
            RPBookListVo book = books.get(i);
            if(book.getAddBookChannel() == AddBookChannelEnum.SERACH_BOOK.getNo()){
                book.setAddBookChannel(0);
            }
        }
    }
    /**
     * 获取通过查询搜索添加的图书数量
     */
    public static int getSearchChannelCount(){
        return getSearchChannelBooks().size();
    }

    /**
     * Clears in place, so lists previously returned by getSelectedBooks become empty too.
     */
    public static void clear2(){
        getSelectedBooks().clear();
    }
}

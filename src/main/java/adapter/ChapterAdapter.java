/*
 * Binds a list of chapter titles to RecyclerView rows. Each row's root view is a TextView that
 * shows its title. On a tap, the row passes its current text and adapter index to PdfActivity
 * through an Intent. The adapter keeps no state beyond the list it was given.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a10thmathsbook.PdfActivity;
import com.dravaro.a10thmathsbook.R;

import java.util.ArrayList;

/**
 * Shows each chapter entry as a row. A tap on row N opens PdfActivity with the row's text as its
 * title and N as the PDF position.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {

    /**
     * The list is held by reference, not copied. getItemCount reads its size on every call, so
     * later changes show only after RecyclerView is told of them.
     */
    public ArrayList<String> chapterList;

    public ChapterAdapter(ArrayList<String> chapterList) {
        this.chapterList = chapterList;
    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while the parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChapterHolder holder, int position) {
        holder.chapterText.setText(chapterList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), PdfActivity.class);
                // The title is read back from the TextView, which holds the text set at bind time.
                intent.putExtra("chapters", holder.chapterText.getText().toString());
                // getAdapterPosition is read at click time, not the bound position, because a
                // holder is reused for other rows. It gives NO_POSITION (-1) if the row was
                // removed before the next layout.
                intent.putExtra("pdfPosition", holder.getAdapterPosition());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public static class ChapterHolder extends RecyclerView.ViewHolder {

        public TextView chapterText;

        public ChapterHolder(View itemView) {
            super(itemView);
            // This cast requires chapter_item's root view to be a TextView; any other root throws
            // ClassCastException here.
            chapterText = (TextView) itemView;
        }
    }
}
